/*
 * A click on the overlay shows the about layout; it does not hide the overlay itself.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    private final CubeActivity activity;

    OverlayClickListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.aboutLayout.setVisibility(View.VISIBLE);
    }
}
