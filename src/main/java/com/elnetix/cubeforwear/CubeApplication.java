/*
 * Creates one tracker per application from the global_tracker XML on first use. Synchronization
 * stops concurrent first calls from creating two.
 */
package com.elnetix.cubeforwear;

import android.app.Application;

public class CubeApplication extends Application {
    com.google.android.gms.a.n analyticsTracker;

    synchronized com.google.android.gms.a.n getTracker() {
        if (this.analyticsTracker == null) {
            this.analyticsTracker = com.google.android.gms.a.c.a(this).a(R.xml.global_tracker);
        }
        return this.analyticsTracker;
    }
}
