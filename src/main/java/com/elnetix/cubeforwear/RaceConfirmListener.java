package com.elnetix.cubeforwear;

import android.content.DialogInterface;

/**
 * Yes starts the fixed race scramble, but only once: the race is marked done first.
 */
class RaceConfirmListener implements DialogInterface.OnClickListener {
    private final CubeActivity activity;

    RaceConfirmListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && !activity.isRaceChallengeDone()) {
            activity.setRaceChallengeDone();
            activity.cubeView.scrambleRaceElneTix();
        }
    }
}
