/*
 * Stores the activity statically, then hands the Kochava Tracker a configuration built from that
 * activity and a fixed app GUID.
 */
package com.tools.cpp;

import com.kochava.base.Tracker;

import word.search.puzzle.AppActivity;

/**
 * config must run after init, because it reads the stored activity.
 */
public class KochavaHelper
{
	protected static final String TAG = "KochavaHelper";
	protected static AppActivity mContext = null;

	public static void init(AppActivity context)
	{
		mContext = context;
	}

	public static void config()
	{
		// Passing the application context lets the tracker keep a context that outlives the
		// activity.
		Tracker.configure(new Tracker.Configuration(mContext.getApplicationContext())
				.setAppGuid("kowordsearchpro-000000000000"));
	}
}
