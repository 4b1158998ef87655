/*
 * A click on Back only hides the activity's menu layout, and the cube and its state stay as they
 * are.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class BackMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    BackMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuLayout.setVisibility(View.GONE);
    }
}
