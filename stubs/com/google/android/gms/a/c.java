// Stand-in for the analytics service's entry point, kept under its shrunk name. Nothing leaves
// the device: trackers only log their hits.
package com.google.android.gms.a;

import android.content.Context;

public class c {
    private static c instance;

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** A tracker configured by the given xml resource. */
    public n a(int configResId) {
        return new n();
    }
}
