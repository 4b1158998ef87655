/*
 * Starts a purchase whose result goes to a new BillingSetupListener, which saves the ad-free
 * answer and rebuilds the menu.
 */
package com.elnetix.cubeforwear;

import android.view.View;

class RemoveAdsMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    RemoveAdsMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InAppBilling.purchase(activity, new BillingSetupListener(activity));
    }
}
