package com.elnetix.cubeforwear;

import android.content.res.Resources;

import com.elnetix.cube.Score;
import com.elnetix.cubeforwear.games.PlayGamesHelper;

/**
 * Sends a solve to the games service; nothing is sent while it is not signed in.
 */
class SolveReporter {
    static void report(Score score, boolean isRace, Resources resources, PlayGamesHelper games) {
        if (!games.isSignedIn()) {
            return;
        }
        games.submitScore(resources.getString(R.string.leaderboard_fastest), score.getMilliSeconds());
        if (isRace) {
            games.unlockAchievement(resources.getString(R.string.achievement_race));
        }
    }
}
