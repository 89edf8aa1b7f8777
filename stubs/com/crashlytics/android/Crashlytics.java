package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Crashlytics crash reporter (a service not rebuilt): it takes the process's
 * uncaught exceptions and reports each to the log with the keys and lines given, then hands it on.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final Map<String, String> sKeys = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private static final List<String> sLog = Collections.synchronizedList(new ArrayList<String>());

    public static void setString(String key, String value) {
        sKeys.put(key, value);
    }

    public static void log(String msg) {
        sLog.add(msg);
    }

    /** Called by Fabric.with. */
    public void start() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            // Reports only to the log, whereas the real Crashlytics sends crash reports to its
            // service.
            Log.e(TAG, "crash in " + thread.getName() + " keys=" + sKeys + " log=" + sLog, ex);
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }
}
