package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for Google Mobile Ads' entry point: one rewarded video ad per context. */
public class MobileAds {
    private static final Map<Context, RewardedVideoAd> sRewardedVideoAds = new WeakHashMap<>();

    /**
     * Does nothing here; the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return sRewardedVideoAds.computeIfAbsent(context, c -> new RewardedVideoAd());
    }
}
