/*
 * A click calls turnR on the cube view once, with no check of the menu or the game state.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class SecondEggClickListener implements View.OnClickListener {
    private final CubeActivity activity;

    SecondEggClickListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cubeView.turnR();
    }
}
