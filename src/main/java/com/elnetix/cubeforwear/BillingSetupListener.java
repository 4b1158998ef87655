package com.elnetix.cubeforwear;

/**
 * Saves what billing answered and rebuilds the menu, which offers Remove ads only while not
 * ad-free.
 */
class BillingSetupListener implements InAppBilling.Listener {
    private final CubeActivity activity;

    BillingSetupListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean adFree) {
        activity.setAdFree(adFree);
        activity.refreshMenu();
    }
}
