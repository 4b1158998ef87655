package com.elnetix.cubeforwear;

import android.view.View;

/**
 * Until the games service is signed in, asks to link it instead.
 */
class LeaderboardsMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    LeaderboardsMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.gamesHelper.isSignedIn()) {
            activity.gamesHelper.showLeaderboards();
        } else {
            activity.showLinkDialog();
        }
    }
}
