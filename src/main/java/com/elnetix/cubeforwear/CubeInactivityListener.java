package com.elnetix.cubeforwear;

import android.view.View;

import com.elnetix.cube.CubeView;

/**
 * The settings icon shows only while the cube is idle, as in the watch app.
 */
class CubeInactivityListener implements CubeView.InactivityListener {
    private final CubeActivity activity;

    CubeInactivityListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void nothingHappening() {
        activity.settingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void somethingHappened() {
        activity.settingsButton.setVisibility(View.GONE);
    }
}
