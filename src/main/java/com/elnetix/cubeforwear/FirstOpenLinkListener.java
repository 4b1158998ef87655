package com.elnetix.cubeforwear;

/**
 * The first-open dialog asks the same question as showLinkDialog and answers the same way.
 */
class FirstOpenLinkListener extends LinkGPlusDialogListener {
    FirstOpenLinkListener(CubeActivity activity) {
        super(activity);
    }
}
