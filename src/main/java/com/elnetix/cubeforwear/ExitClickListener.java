package com.elnetix.cubeforwear;

import android.view.View;

/**
 * Hides the panel it was made for.
 */
class ExitClickListener implements View.OnClickListener {
    private final View panel;

    ExitClickListener(View panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.setVisibility(View.GONE);
    }
}
