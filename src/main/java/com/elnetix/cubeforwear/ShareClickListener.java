/*
 * A click sends the view's share message as plain text through the system chooser, which has no
 * title and is started from the view's context.
 */
package com.elnetix.cubeforwear;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    private final ScoreInfoView view;

    ShareClickListener(ScoreInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, view.shareMessage);
        view.context.startActivity(Intent.createChooser(share, null));
    }
}
