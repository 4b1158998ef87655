/*
 * A tap on a row shows that row's score in the view's info panel, with the rank counted from 1, so
 * position 0 is shown as rank 1.
 */
package com.elnetix.cubeforwear;

import android.view.View;
import android.widget.AdapterView;

import com.elnetix.cube.Score;

class HighScoreItemClickListener implements AdapterView.OnItemClickListener {
    private final HighScoreView view;

    HighScoreItemClickListener(HighScoreView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        view.scoreInfo.displaySolve((Score) view.scores.get(position), position + 1, view.is2x2);
        view.scoreInfo.setVisibility(View.VISIBLE);
    }
}
