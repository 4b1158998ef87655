/*
 * Builds and at once shows a plain alert titled about, whose message joins the app name and
 * version strings with one space.
 */
package com.elnetix.cubeforwear;

import android.app.AlertDialog;
import android.content.Context;

class AboutDialog {
    static void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.about)
                .setMessage(context.getString(R.string.app_name) + " " + context.getString(R.string.version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
