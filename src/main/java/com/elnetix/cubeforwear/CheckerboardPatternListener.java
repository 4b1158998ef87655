/*
 * A click unlocks the checkerboard achievement through the games helper, but only while signed in;
 * otherwise the click does nothing at all.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class CheckerboardPatternListener implements View.OnClickListener {
    private final CubeActivity activity;

    CheckerboardPatternListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.gamesHelper.isSignedIn()) {
            activity.gamesHelper.unlockAchievement(activity.getString(R.string.achievement_checkerboard));
        }
    }
}
