package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

/**
 * Stand-in for Google Mobile Ads' ad request (the ad network is not rebuilt). It carries the
 * adapter class of its mediation extras; a load of it answers later on the main thread.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private final String mAdapterName;

    AdRequest(Builder builder) {
        mAdapterName = builder.mAdapterName;
    }

    /**
     * Answers a load for the ad unit on the main thread, as the network does: loaded when a key
     * was given, failed as an invalid request when it is empty.
     */
    public void load(final String adUnitId, final Runnable onLoaded, final IntConsumer onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(ERROR_CODE_INVALID_REQUEST);
            } else {
                onLoaded.run();
            }
        });
    }

    /** The adapter class whose extras this request carries, null when none. */
    public String getAdapterName() {
        return mAdapterName;
    }

    public static class Builder {
        String mAdapterName = null;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // Ignores networkExtras and keeps only the last adapter's name, whereas the real
            // builder stores a bundle for each adapter.
            mAdapterName = adapterClass.getName();
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
