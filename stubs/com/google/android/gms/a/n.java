// Stand-in for the analytics tracker, kept under its shrunk name: it keeps the screen name, app
// version and screen size, and logs each hit with them instead of sending it.
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class n {
    private String screenName;
    private String appVersion;
    private String screenSize;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void b(String appVersion) {
        this.appVersion = appVersion;
    }

    public void a(int width, int height) {
        screenSize = width + "x" + height;
    }

    public void a(Map<String, String> hit) {
        Log.i("Analytics", "hit " + hit + " screen=" + screenName + " version=" + appVersion + " size=" + screenSize);
    }
}
