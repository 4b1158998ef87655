/*
 * Forwards a solved cube's score and race flag to the activity; the is2x2 flag that the cube view
 * passes is dropped here.
 */
package com.elnetix.cubeforwear;

import com.elnetix.cube.CubeView;
import com.elnetix.cube.Score;

class CubeSolveListener implements CubeView.OnSolveListener {
    private final CubeActivity activity;

    CubeSolveListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void CubeSolved(Score score, boolean is2x2, boolean isElneTix) {
        activity.onCubeSolved(score, isElneTix);
    }
}
