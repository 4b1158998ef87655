/*
 * Scrambles the cube view, then hides the menu so the scrambled cube can be seen right away.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class ScrambleMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    ScrambleMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cubeView.scramble();
        activity.menuLayout.setVisibility(View.GONE);
    }
}
