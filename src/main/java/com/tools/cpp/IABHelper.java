/*
 * Keeps the activity passed to each new instance in one static field, so the latest construction
 * replaces it for all instances.
 */
package com.tools.cpp;

import word.search.puzzle.AppActivity;

public class IABHelper
{
	protected static final String TAG = "IABHelper";
	protected static AppActivity mContext = null;

	public IABHelper(AppActivity context)
	{
		mContext = context;
	}
}
