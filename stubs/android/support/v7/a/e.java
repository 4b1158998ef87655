// Stand-in for the support library's action-bar activity, kept under its shrunk name: a plain
// framework Activity whose g() hands out the framework action bar.
package android.support.v7.a;

import android.app.Activity;

public class e extends Activity {
    public a g() {
        return new a(getActionBar());
    }
}
