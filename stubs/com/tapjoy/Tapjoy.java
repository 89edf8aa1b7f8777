package com.tapjoy;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Tapjoy SDK (an ad service, not rebuilt): it takes its calls and logs them when debug is on. */
public class Tapjoy {
    private static final String TAG = "Tapjoy";
    private static boolean sDebugEnabled = false;

    public static void setDebugEnabled(boolean enable) {
        sDebugEnabled = enable;
    }

    /**
     * Only logs, and only when debug is on; the real SDK tracks sessions.
     */
    public static void onActivityStart(Activity activity) {
        if (sDebugEnabled) {
            Log.d(TAG, "onActivityStart " + activity.getLocalClassName());
        }
    }

    public static void onActivityStop(Activity activity) {
        if (sDebugEnabled) {
            Log.d(TAG, "onActivityStop " + activity.getLocalClassName());
        }
    }
}
