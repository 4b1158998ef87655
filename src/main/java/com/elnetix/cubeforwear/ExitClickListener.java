package com.elnetix.cubeforwear;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    private final ScoreInfoView view;

    ExitClickListener(ScoreInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
