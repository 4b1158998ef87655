// Stand-in for the billing service; no store here, so every answer is "not paid", posted to the
// main thread as the real service answers later.
package com.elnetix.cubeforwear;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InAppBilling {
    public static void setup(Activity activity, Listener listener) {
        answerUnpaid(listener);
    }

    public static void purchase(Activity activity, Listener listener) {
        answerUnpaid(listener);
    }

    private static void answerUnpaid(final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(false);
            }
        });
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static void dispose() {
    }

    public interface Listener {
        void onResult(boolean adFree);
    }
}
