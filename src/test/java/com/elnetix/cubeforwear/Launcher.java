/*
 * Test helpers for Robolectric runs. start finds an activity through the app's MAIN intent with
 * the LAUNCHER category and builds it up to a resumed, visible state. savePicture draws that
 * activity's decor view into a PNG, idle runs main-looper work over a span of its clock, and
 * logged searches the captured log output under one tag.
 */
package com.elnetix.cubeforwear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts an app as Android does: the activity is found through the manifest's launcher filter.
 */
public class Launcher {
    /**
     * Throws an AssertionError unless the manifest gives activityClass a MAIN filter with the
     * LAUNCHER category, so every test that uses it also checks the manifest.
     */
    public static <T extends Activity> T start(Class<T> activityClass) {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launch, 0)) {
            if (info.activityInfo.name.equals(activityClass.getName())) {
                // The matched class is set on the same launch intent, so the activity's
                // getIntent() carries ACTION_MAIN as on a device; setup() runs create, start,
                // resume and makes it visible.
                return Robolectric.buildActivity(activityClass, launch.setClassName(context, info.activityInfo.name)).setup().get();
            }
        }
        throw new AssertionError(activityClass.getName() + " is not a launcher activity");
    }

    /** Draws the activity's window to a PNG file; the test needs GraphicsMode NATIVE. */
    public static void savePicture(Activity activity, String path) throws IOException {
        View window = activity.getWindow().getDecorView();
        // Sized from the decor view's current layout; a view not yet laid out has zero width or
        // height, which createBitmap rejects.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }

    /** Runs what the main looper holds for the next millis of its clock. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * True when any message logged under tag contains text as a substring, so an earlier matching
     * line in the same test also counts.
     */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
