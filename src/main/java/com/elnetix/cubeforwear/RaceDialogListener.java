/*
 * Answers its dialog exactly as RaceConfirmListener does, adding nothing.
 */
package com.elnetix.cubeforwear;

class RaceDialogListener extends RaceConfirmListener {
    RaceDialogListener(CubeActivity activity) {
        super(activity);
    }
}
