package com.kochava.base;

import android.content.Context;
import android.util.Log;

/** Stand-in for Kochava's attribution tracker (a service not rebuilt): it takes the configuration and logs it. */
public class Tracker {
    private static final String TAG = "Tracker";

    /**
     * Only logs here; the real tracker starts attribution tracking with this configuration.
     */
    public static void configure(Configuration configuration) {
        Log.d(TAG, "configure " + configuration.mContext.getPackageName() + " appGuid=" + configuration.mAppGuid);
    }

    public static class Configuration {
        final Context mContext;
        String mAppGuid = null;

        public Configuration(Context context) {
            mContext = context;
        }

        public Configuration setAppGuid(String appGuid) {
            mAppGuid = appGuid;
            return this;
        }
    }
}
