/*
 * Reloads the stored scores before showing the high score view, so a solve saved since the last
 * showing appears, then closes the menu.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class MySolvesMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    MySolvesMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highScores.refreshScores();
        activity.highScores.setVisibility(View.VISIBLE);
        activity.menuLayout.setVisibility(View.GONE);
    }
}
