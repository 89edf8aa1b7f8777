/*
 * Stores the activity passed to init in a static field, replacing any earlier one.
 */
package com.tools.cpp;

import word.search.puzzle.AppActivity;

public class Rate
{
	protected static final String TAG = "Rate";
	protected static AppActivity mContext = null;

	public static void init(AppActivity context)
	{
		mContext = context;
	}
}
