package com.elnetix.cubeforwear;

import android.view.View;

class HighScoreExitListener implements View.OnClickListener {
    private final HighScoreView view;

    HighScoreExitListener(HighScoreView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
