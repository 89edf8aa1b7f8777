package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK (an ad service, not rebuilt): it takes the start call. */
public class AppLovinSdk {
    /**
     * This body does nothing, whereas the real AppLovinSdk.initializeSdk starts the SDK.
     */
    public static void initializeSdk(Context context) {
    }
}
