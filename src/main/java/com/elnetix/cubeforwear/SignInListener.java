/*
 * Writes each sign-in outcome straight into the activity's linkedGPlus field without calling
 * setLinkedGPlus, so a failure unlinks and a success links.
 */
package com.elnetix.cubeforwear;

import com.elnetix.cubeforwear.games.PlayGamesHelper;

class SignInListener implements PlayGamesHelper.Listener {
    private final CubeActivity activity;

    SignInListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignInFailed() {
        activity.linkedGPlus = false;
    }

    @Override
    public void onSignInSucceeded() {
        activity.linkedGPlus = true;
    }
}
