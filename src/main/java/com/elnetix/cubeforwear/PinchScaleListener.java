package com.elnetix.cubeforwear;

import android.view.ScaleGestureDetector;

/**
 * A pinch scales the watch and the cube, never below minScale; resizeViews caps it at fitScale.
 */
class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final CubeActivity activity;

    PinchScaleListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        activity.scale = Math.max(activity.minScale, activity.scale * detector.getScaleFactor());
        activity.resizeViews();
        return true;
    }
}
