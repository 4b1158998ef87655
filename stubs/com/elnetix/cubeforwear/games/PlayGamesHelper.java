// Stand-in for the games service's sign-in helper; no games service here. onStart signs in on
// the device alone, and scores, achievements and the leaderboard and achievement screens are
// logged instead of sent or shown.
package com.elnetix.cubeforwear.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class PlayGamesHelper {
    private static final String TAG = "PlayGamesHelper";
    private Listener listener;
    private boolean signedIn;

    public PlayGamesHelper(Activity activity, int clientsToUse) {
    }

    public void setMaxSignInAttempts(int maxAttempts) {
    }

    public void setup(Listener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public void onStop() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score);
    }

    public void unlockAchievement(String achievementId) {
        Log.i(TAG, "unlockAchievement " + achievementId);
    }

    public void showLeaderboards() {
        Log.i(TAG, "showLeaderboards");
    }

    public void showAchievements() {
        Log.i(TAG, "showAchievements");
    }

    public interface Listener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
