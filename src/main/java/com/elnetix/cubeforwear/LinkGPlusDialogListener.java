package com.elnetix.cubeforwear;

import android.content.DialogInterface;

/**
 * Yes saves the link and signs in at once; No leaves everything as it is.
 */
class LinkGPlusDialogListener implements DialogInterface.OnClickListener {
    private final CubeActivity activity;

    LinkGPlusDialogListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.setLinkedGPlus(true);
            activity.gamesHelper.onStart(activity);
        }
    }
}
