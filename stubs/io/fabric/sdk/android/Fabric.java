package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/** Stand-in for Fabric: the first with() of the process starts the crash reporter. */
public class Fabric {
    private static boolean sStarted = false;

    /**
     * Unlike Fabric, takes one kit and returns nothing.
     */
    public static synchronized void with(Context context, Crashlytics kit) {
        if (!sStarted) {
            sStarted = true;
            kit.start();
        }
    }
}
