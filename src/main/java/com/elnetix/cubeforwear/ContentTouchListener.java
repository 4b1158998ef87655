/*
 * Feeds every touch on the content to the activity's scale detector and returns true, so this view
 * consumes each event.
 */
package com.elnetix.cubeforwear;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    private final CubeActivity activity;

    ContentTouchListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scaleDetector.onTouchEvent(event);
        return true;
    }
}
