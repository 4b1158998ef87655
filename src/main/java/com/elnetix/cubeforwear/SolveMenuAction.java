/*
 * Asks the cube view to solve the cube, then hides the menu so the result shows at once.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class SolveMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    SolveMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cubeView.solve();
        activity.menuLayout.setVisibility(View.GONE);
    }
}
