package com.elnetix.cubeforwear;

import android.view.View;

/**
 * Flips the size for the cube and the high scores, then rebuilds the menu so its labels match.
 */
class SwitchSizeMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    SwitchSizeMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.is2x2 = !activity.is2x2;
        activity.cubeView.setIs2x2(activity.is2x2);
        activity.highScores.setIs2x2(activity.is2x2);
        activity.refreshMenu();
        activity.menuLayout.setVisibility(View.GONE);
    }
}
