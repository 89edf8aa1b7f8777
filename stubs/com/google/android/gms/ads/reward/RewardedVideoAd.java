package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad: showing a loaded ad opens it, starts the
 * video, rewards and closes.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private String mAdapterName = null;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, final AdRequest request) {
        request.load(adUnitId, () -> {
            mAdapterName = request.getAdapterName();
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        }, mListener::onRewardedVideoAdFailedToLoad);
    }

    public String getMediationAdapterClassName() {
        return mAdapterName;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        // All callbacks fire at once; the real ad rewards only after the user watches the video.
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewarded(new RewardItem() {
        });
        mListener.onRewardedVideoAdClosed();
    }

    /**
     * These lifecycle calls do nothing here.
     */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
