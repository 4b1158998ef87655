// Stand-in for the support library's action bar, kept under its shrunk name: each call goes to
// the framework ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.view.View;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides the title. */
    public void a(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** Enables or disables the custom view. */
    public void b(boolean showCustom) {
        actionBar.setDisplayShowCustomEnabled(showCustom);
    }

    public void a(View view) {
        actionBar.setCustomView(view);
    }
}
