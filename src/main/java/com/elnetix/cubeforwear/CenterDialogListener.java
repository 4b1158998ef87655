/*
 * Answers its dialog exactly as RaceConfirmListener does, adding nothing.
 */
package com.elnetix.cubeforwear;

class CenterDialogListener extends RaceConfirmListener {
    CenterDialogListener(CubeActivity activity) {
        super(activity);
    }
}
