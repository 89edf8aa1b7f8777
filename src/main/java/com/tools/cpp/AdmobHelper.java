/*
 * Wraps Google Mobile Ads banner, interstitial and rewarded video ads behind static methods,
 * keeping all state in static fields shared by every call. init must run first, because almost
 * every other method uses the stored activity, and initBanner also needs the stored layout. Most
 * work is posted to the UI thread with runOnUiThread, and the ad listeners update shared flags
 * there. Each full-screen ad type keeps a requesting flag and a loaded flag, so a new request is
 * skipped while one is pending or an ad is ready. Listeners record the mediation adapter class
 * name, start the next load after an ad closes, and report events through native methods.
 */
package com.tools.cpp;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

import word.search.puzzle.AppActivity;

public class AdmobHelper
{
	private static final String TAG = "AdmobHelper";
	
	/**
	 * True from the moment loadAd is called until onAdLoaded or onAdFailedToLoad runs;
	 * initInterstitial returns early while it is set.
	 */
	protected static boolean mIsRequestingInter = false;
	/**
	 * Set only by onAdLoaded, and cleared before show() and again on close, so it means "loaded
	 * and not yet shown".
	 */
	protected static boolean mIsInterstitialLoaded = false;
	protected static boolean mIsRequestingReward = false;
	protected static boolean mIsRewardedLoaded = false;

	protected static AdView mAdviewBanner = null;
	/**
	 * Filled only in the banner's onAdLoaded while mAdviewBanner is non-null, so it stays 0 until
	 * a banner has loaded.
	 */
	protected static int mBannerHeight = 0;
	protected static InterstitialAd mInterstitialAd = null;


	/**
	 * Kept so loadRewardedVideoAd can reuse the unit id when it reloads after an ad closes.
	 */
	protected static String mRewardKey = "";
	protected static RewardedVideoAd mRewardedVideoAd = null;

	/**
	 * Precondition for nearly every method: until init sets it, runOnUiThread calls on it throw a
	 * NullPointerException.
	 */
	protected static AppActivity mContext = null;
	/**
	 * The container the banner view is added to.
	 */
	protected static FrameLayout mFrameLayout = null;
	
	/**
	 * Null whenever no interstitial is loaded; set from getMediationAdapterClassName() in
	 * onAdLoaded.
	 */
	protected static String mInterstitialAdapterName = null;
	protected static String mRewardedAdapterName = null;

	public static void init(AppActivity context, FrameLayout frameLayout)
	{
		mContext = context;
		mFrameLayout = frameLayout;
		
		MobileAds.initialize(mContext, "ca-app-pub-0000000000000000~0000000000");
	}

	/**
	 * pause and resume forward lifecycle events only to the rewarded ad, and do nothing before
	 * initRewardedVideoAd has created it.
	 */
	public static void pause()
	{
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mRewardedVideoAd != null)
				{
					Log.d(TAG, "pause");
					mRewardedVideoAd.pause(mContext);
				}

			}

		});
	}
	
	public static void resume()
	{
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mRewardedVideoAd != null)
				{
					Log.d(TAG, "resume");
					mRewardedVideoAd.resume(mContext);
				}

			}

		});
	}

	/**
	 * Unlike pause and resume, runs on the calling thread instead of being posted to the UI
	 * thread.
	 */
	public static void destroy()
	{
		if (mRewardedVideoAd != null)
		{
			Log.d(TAG, "destroy");
			mRewardedVideoAd.destroy(mContext);
		}

	}

	public static void initBanner(final String bannerKey)
	{
		Log.d(TAG, "initBanner ");
		// These screen-size checks only write log lines; the banner below is built the same way in
		// every case.
		if (PlatformHelper.isHeightOver720dp())
		{
			Log.d(TAG, "initBanner over 720dp");
			if (!PlatformHelper.isHWRatioOver169())
			{
				Log.d(TAG, "initBanner over 720dp but H/W < 16/9");
			}
			else
			{
				Log.d(TAG, "initBanner over 720dp and H/W over 16/9");
			}
		}

		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Every call builds a new AdView and adds it to the layout, so calling initBanner
				// twice leaves two views, and only the newest one is tracked.
				mAdviewBanner = new AdView(mContext);
				mAdviewBanner.setAdSize(AdSize.SMART_BANNER);
				mAdviewBanner.setAdUnitId(bannerKey);
				mAdviewBanner.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded()
					{
						if (mAdviewBanner != null)
						{
							// Cached so getBannerHeight has a value; the log converts the same
							// pixel height to dp with PlatformHelper.px2dp.
							mBannerHeight = mAdviewBanner.getHeight();
							Log.d(TAG, "banner loaded with " + mAdviewBanner.getMediationAdapterClassName() + ",w=" + mAdviewBanner.getWidth() + ",h=" + mAdviewBanner.getHeight() + ",dph=" + PlatformHelper.px2dp(mBannerHeight));

						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						Log.d(TAG, "banner loaded failed");
					}

					@Override
					public void onAdOpened()
					{

					}

					@Override
					public void onAdLeftApplication()
					{

					}

					@Override
					public void onAdClosed()
					{

					}
				});

				// Full width, content height, anchored to the bottom centre of the frame.
				FrameLayout.LayoutParams adParams
					= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
												   FrameLayout.LayoutParams.WRAP_CONTENT);
				adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

				mFrameLayout.addView(mAdviewBanner, adParams);

				// the banner stays hidden until showBanner() is called
				setBannerVisibility(false);

				// Loading starts only after the view is attached and hidden; onAdLoaded fires
				// later, on its own schedule.
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdviewBanner.loadAd(adRequest);
			}

		});
	}

	/**
	 * Returns pixels: 0 before the posted initBanner task has created the view, and the live view
	 * height after that.
	 */
	public static int getBannerHeight()
	{
		if (mAdviewBanner == null)
		{
			return mBannerHeight;
		}

		return mAdviewBanner.getHeight();
	}

	public static void showBanner()
	{
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				setBannerVisibility(true);
			}

		});
	}

	public static void hideBanner()
	{
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				setBannerVisibility(false);
			}

		});
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden banner takes no layout space; calls made before the
	 * banner exists do nothing.
	 */
	protected static void setBannerVisibility(boolean isShow)
	{
		Log.d(TAG, "setBannerVisibility " + isShow);
		if (mAdviewBanner != null)
		{
			if (isShow)
			{
				mAdviewBanner.setVisibility(View.VISIBLE);
			}
			else
			{
				mAdviewBanner.setVisibility(View.GONE);
			}
		}
	}

	public static void initInterstitial(final String interstitialKey)
	{
		Log.d(TAG, "initInterstitial");
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Both guards mean that repeated calls while a load is pending or an ad is ready
				// neither replace mInterstitialAd nor send a second request.
				if (mIsRequestingInter)
				{
					Log.d(TAG, "initInterstitial is requesting already");
					return;
				}

				if (mIsInterstitialLoaded)
				{
					Log.d(TAG, "initInterstitial is ready already");
					return;
				}

				mInterstitialAd = new InterstitialAd(mContext);
				mInterstitialAd.setAdUnitId(interstitialKey);
				mInterstitialAd.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded()
					{
						Log.d(TAG, "Interstitial Ad onAdLoaded");
						mIsInterstitialLoaded = true;
						mIsRequestingInter = false;
						mInterstitialAdapterName = mInterstitialAd.getMediationAdapterClassName();
						Log.d(TAG, "mIsInterstitialLoaded=" + mIsInterstitialLoaded + ",mInterstitialAdapterName=" + mInterstitialAdapterName);
					}

					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						Log.d(TAG, "Interstitial Ad onAdFailedToLoad");
						// Only the requesting flag is cleared, so a later initInterstitial call
						// builds a new ad and retries.
						mIsRequestingInter = false;
					}

					@Override
					public void onAdOpened()
					{
						Log.d(TAG, "Interstitial Ad onAdOpened");
					}

					@Override
					public void onAdLeftApplication()
					{
						Log.d(TAG, "Interstitial Ad onAdLeftApplication");
					}

					@Override
					public void onAdClosed()
					{
						Log.d(TAG, "Interstitial Ad onAdClosed");
						// Marks the shown ad as used, then starts the next load with the same
						// Vungle extras before notifying native code.
						mInterstitialAdapterName = null;
						mIsInterstitialLoaded = false;

						// preload the next interstitial right after this one is closed
						Log.d(TAG, "initInterstitial onAdClosed");
						if (mIsRequestingInter)
						{
							Log.d(TAG, "initInterstitial onAdClosed is requesting already");
							return;
						}

						if (mIsInterstitialLoaded)
						{
							Log.d(TAG, "initInterstitial onAdClosed is ready already");
							return;
						}

						mIsRequestingInter = true;
						// The placement ids reach Vungle through an extras bundle keyed by the
						// interstitial adapter class.
						String[] placements = {"INTERST42879", "REWARDE86530"};
						Bundle extras = new VungleExtrasBuilder(placements).build();
						AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras).build();
						mInterstitialAd.loadAd(adRequest);

						onInterstitialAdClosed();
					}
				});
				
				// State is reset before loadAd, so isInterstitialReady reports false until this
				// request succeeds.
				mInterstitialAdapterName = null;
				mIsInterstitialLoaded = false;
				mIsRequestingInter = true;
				String[] placements = {"INTERST42879", "REWARDE86530"};
				Bundle extras = new VungleExtrasBuilder(placements).build();
				AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras).build();
				mInterstitialAd.loadAd(adRequest);
			}

		});
	}
	
	public static String getInterstitialAdapterName ()
	{
		Log.d(TAG, "getInterstitialAdapterName=" + mInterstitialAdapterName);
		return mInterstitialAdapterName;
	}

	/**
	 * Implemented in native code through JNI; it is called on the UI thread from onAdClosed.
	 */
	public static native void onInterstitialAdClosed();

	public static boolean isInterstitialReady()
	{
		Log.d(TAG, "<isInterstitialReady> mIsInterstitialLoaded=" + mIsInterstitialLoaded + ",mInterstitialAdapterName=" + mInterstitialAdapterName);
		return mIsInterstitialLoaded;
	}

	public static void playInterstitial()
	{
		Log.d(TAG, "playInterstitial");
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The loaded flag is cleared before show(), so a second playInterstitial call
				// before the ad closes does not show it again.
				if (isInterstitialReady() == true)
				{
					Log.d(TAG, "playInterstitial indeed");
					mIsInterstitialLoaded = false;
					mInterstitialAd.show();
				}

			}

		});
	}

	public static void initRewardedVideoAd(final String rewardKey)
	{
		Log.d(TAG, "initRewardedVideoAd");
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mIsRequestingReward)
				{
					Log.d(TAG, "initRewardedVideoAd is requesting already");
					return;
				}

				if (mIsRewardedLoaded)
				{
					Log.d(TAG, "initRewardedVideoAd is ready already");
					return;
				}

				mRewardKey = rewardKey;
				// Obtained only after the guards pass; the listener set below drives the same
				// flags that loadRewardedVideoAd sets.
				mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);

				mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
				{
					@Override
					public void onRewarded(RewardItem reward)
					{
						Log.d(TAG, "onRewarded");
						// Forwards the reward to native code; the RewardItem contents are not
						// passed on.
						onRewardVideoAdReward();
					}

					@Override
					public void onRewardedVideoAdLeftApplication()
					{
						Log.d(TAG, "onRewardedVideoAdLeftApplication");
					}

					@Override
					public void onRewardedVideoAdClosed()
					{
						Log.d(TAG, "onRewardedVideoAdClosed");
						
						// Resets state and reloads through the guarded path: with loaded now false
						// and no request pending, loadRewardedVideoAd(true) goes ahead.
						mRewardedAdapterName = null;
						mIsRewardedLoaded = false;

						loadRewardedVideoAd(true);
						onRewardVideoAdFailed();
					}

					@Override
					public void onRewardedVideoAdFailedToLoad(int errorCode)
					{
						Log.d(TAG, "onRewardedVideoAdFailedToLoad");
						// Clearing only the requesting flag lets the next initRewardedVideoAd call
						// try again.
						mIsRequestingReward = false;
					}

					@Override
					public void onRewardedVideoAdLoaded()
					{
						Log.d(TAG, "onRewardedVideoAdLoaded");
						
						mRewardedAdapterName = mRewardedVideoAd.getMediationAdapterClassName();
						mIsRewardedLoaded = true;
						mIsRequestingReward = false;
						Log.d(TAG, "mIsRewardedLoaded=" + mIsRewardedLoaded + ",mRewardedAdapterName=" + mRewardedAdapterName);
					}

					@Override
					public void onRewardedVideoAdOpened()
					{
						Log.d(TAG, "onRewardedVideoAdOpened");
					}

					@Override
					public void onRewardedVideoStarted()
					{
						Log.d(TAG, "onRewardedVideoStarted");
					}

				});

				// Passes false to skip the guards, since this task has just checked the same two
				// flags.
				loadRewardedVideoAd(false);
			}

		});
	}

	/**
	 * With isReload true it returns early if a request is pending or an ad is ready; it needs
	 * mRewardedVideoAd and mRewardKey already set by initRewardedVideoAd.
	 */
	protected static void loadRewardedVideoAd(boolean isReload)
	{
		Log.d(TAG, "loadRewardedVideoAd " + isReload);
		
		if (isReload)
		{
			if (mIsRequestingReward)
			{
				Log.d(TAG, "loadRewardedVideoAd is requesting already");
				return;
			}

			if (mIsRewardedLoaded)
			{
				Log.d(TAG, "loadRewardedVideoAd is ready already");
				return;
			}
		}
		
		String[] placements = {"INTERST42879", "REWARDE86530"};
		Bundle extras = new VungleExtrasBuilder(placements).build();
		
		// Keyed by VungleAdapter here, whereas the interstitial requests use
		// VungleInterstitialAdapter.
		AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(VungleAdapter.class, extras).build();
		// State is cleared and the requesting flag set before loadAd, so the listener's loaded or
		// failed callback finds the request marked as pending.
		mRewardedAdapterName = null;
		mIsRewardedLoaded = false;
		mIsRequestingReward = true;
		mRewardedVideoAd.loadAd(mRewardKey, adRequest);
	}
	
	public static String getRewardedAdapterName ()
	{
		Log.d(TAG, "getRewardedAdapterName");
		return mRewardedAdapterName;
	}

	/**
	 * Both are implemented in native code through JNI and called from the rewarded listener on the
	 * UI thread.
	 */
	protected static native void onRewardVideoAdReward();

	protected static native void onRewardVideoAdFailed();

	public static boolean isRewardedVideoAdReady()
	{
		Log.d(TAG, "isRewardedVideoAdReady");
		return mIsRewardedLoaded;
	}

	public static void playRewardedVideoAd()
	{
		Log.d(TAG, "playRewardedVideoAd");
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Clearing the flag before show() stops a repeated play call from showing the same
				// ad twice.
				if (isRewardedVideoAdReady() == true)
				{
					mIsRewardedLoaded = false;
					mRewardedVideoAd.show();
				}
			}
		});
	}

}
