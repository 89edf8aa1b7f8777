package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/** Stand-in for the Facebook SDK's app event logger: events go to the log. */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        // Only writes to the log, whereas the real logger sends the purchase event to Facebook.
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
