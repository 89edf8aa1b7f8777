package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' interstitial: showing a loaded ad opens and then closes it. */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private String mAdapterName = null;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public String getMediationAdapterClassName() {
        return mAdapterName;
    }

    public void loadAd(final AdRequest request) {
        request.load(mAdUnitId, () -> {
            mAdapterName = request.getAdapterName();
            mLoaded = true;
            mAdListener.onAdLoaded();
        }, mAdListener::onAdFailedToLoad);
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        // Opens and closes at once; the real interstitial closes only when the user dismisses its
        // full-screen ad.
        mAdListener.onAdOpened();
        mAdListener.onAdClosed();
    }
}
