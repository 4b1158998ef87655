/*
 * Hides the high score view itself when its exit is clicked.
 */
package com.elnetix.cubeforwear;

class HighScoreExitListener extends ExitClickListener {
    HighScoreExitListener(HighScoreView view) {
        super(view);
    }
}
