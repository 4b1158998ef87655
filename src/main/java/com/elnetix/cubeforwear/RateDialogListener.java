package com.elnetix.cubeforwear;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate opens the store page; No marks the app as not rated, so the later prompts still come.
 */
class RateDialogListener implements DialogInterface.OnClickListener {
    private final CubeActivity activity;

    RateDialogListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.setRated(true);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } else {
            activity.setRated(false);
        }
    }
}
