/*
 * A click starts a view intent on the URL read from the developer_page string, so the system picks
 * which app shows that page.
 */
package com.elnetix.cubeforwear;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's page in the store.
 */
class AboutAuthorClickListener implements View.OnClickListener {
    private final CubeActivity activity;

    AboutAuthorClickListener(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.developer_page))));
    }
}
