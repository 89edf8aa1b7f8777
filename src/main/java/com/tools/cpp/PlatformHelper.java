/*
 * Answers screen questions for the stored activity. Each call reads fresh metrics, then compares
 * the height in dp with 720, compares the height-to-width ratio with 16:9, or converts pixels to
 * dp with rounding.
 */
package com.tools.cpp;

import android.util.DisplayMetrics;

import word.search.puzzle.AppActivity;

/**
 * Screen checks from the activity's real display metrics. init must run before any of them.
 */
public class PlatformHelper
{
	protected static final String TAG = "PlatformHelper";
	protected static AppActivity mContext = null;

	public static void init(AppActivity context)
	{
		mContext = context;
	}

	protected static DisplayMetrics getMetrics()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics counts the whole display, including system bars, so the answers do not
		// shrink by the bar sizes.
		mContext.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		return metrics;
	}

	public static boolean isHeightOver720dp()
	{
		DisplayMetrics metrics = getMetrics();
		// Float division: 2673 px at density 3 is 891 dp, which is over 720.
		return metrics.heightPixels / metrics.density > 720;
	}

	public static boolean isHWRatioOver169()
	{
		DisplayMetrics metrics = getMetrics();
		// The integers are cross-multiplied to avoid a division; for 1233x2673, 2673*9=24057
		// exceeds 1233*16=19728, so this returns true.
		return metrics.heightPixels * 9 > metrics.widthPixels * 16;
	}

	public static int px2dp(int px)
	{
		// Adding 0.5 before the cast rounds to the nearest whole dp: 900 px at density 3 gives
		// 300.5, which truncates to 300.
		return (int) (px / getMetrics().density + 0.5f);
	}
}
