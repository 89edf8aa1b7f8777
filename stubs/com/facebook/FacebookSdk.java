package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK (a sign-in service, not rebuilt): it takes the start call. */
public class FacebookSdk {
    /**
     * This body does nothing, whereas the real sdkInitialize sets the SDK up.
     */
    public static void sdkInitialize(Context context) {
    }
}
