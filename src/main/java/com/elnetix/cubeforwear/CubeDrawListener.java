package com.elnetix.cubeforwear;

import com.elnetix.cube.CubeView;

/**
 * Redraws the content, so what a twist drew past the cube's bounds is cleared again.
 */
class CubeDrawListener implements CubeView.OnDrawListener {
    private final CubeActivity activity;

    CubeDrawListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw() {
        activity.contentLayout.invalidate();
    }
}
