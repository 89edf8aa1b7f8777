/*
 * Sets up Crashlytics through Fabric and exposes static calls for custom keys, breadcrumb log
 * lines and a test crash; init must run before the others.
 */
package com.tools.cpp;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Timer;
import java.util.TimerTask;

import word.search.puzzle.AppActivity;

public class CrashlyticsHelper
{
	protected static final String TAG = "CrashlyticsHelper";
	protected static AppActivity mContext = null;

	public static void init(AppActivity context)
	{
		mContext = context;
		Fabric.with(mContext, new Crashlytics());
	}

	public static void setKeyValue(String key, String value)
	{
		Crashlytics.setString(key, value);
	}

	public static void doLog(String msg)
	{
		Crashlytics.log(msg);
	}

	/**
	 * The exception is thrown on the Timer's own thread about one second later, so this call
	 * returns at once and the crash is uncaught there.
	 */
	public static void forceCrash()
	{
		Timer timer = new Timer();
		TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				throw new RuntimeException("This is a crash");
			}
		};

		// delay in milliseconds
		timer.schedule(task, 1000L);
	}
}
