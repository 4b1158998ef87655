/*
 * A click on the cube's centre shows the activity's menu layout, which BackMenuAction hides again.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class CubeCenterClickListener implements View.OnClickListener {
    private final CubeActivity activity;

    CubeCenterClickListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuLayout.setVisibility(View.VISIBLE);
    }
}
