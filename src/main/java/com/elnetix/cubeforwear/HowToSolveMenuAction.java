/*
 * A click opens the page named by the how_to_solve_url string through a view intent, and the
 * system chooses which app shows it.
 */
package com.elnetix.cubeforwear;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HowToSolveMenuAction implements View.OnClickListener {
    private final CubeActivity activity;

    HowToSolveMenuAction(CubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.how_to_solve_url))));
    }
}
