/*
 * Initializes the Facebook SDK, shows game request dialogs and logs purchase events, all through
 * static state. init must run first, because it creates the CallbackManager and the dialog that
 * invite uses. Dialog results arrive only through onActivityResult, which the activity has to
 * forward here, and they reach native code through successCallback: true on success, false on
 * cancel or error.
 */
package com.tools.cpp;

import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.math.BigDecimal;
import java.util.Currency;

import word.search.puzzle.AppActivity;

public class FacebookHelper
{
	protected static final String TAG = "FacebookHelper";
	protected static CallbackManager callbackManager = null;
	protected static GameRequestDialog requestDialog = null;
	protected static AppActivity mContext = null;

	public static void init(AppActivity context)
	{
		mContext = context;

		FacebookSdk.sdkInitialize(mContext.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		initRequest();
	}

	public static void initRequest()
	{
		requestDialog = new GameRequestDialog(mContext);

		// Registering with the shared callbackManager is what routes results that come back
		// through onActivityResult to this callback.
		requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>()
		{
			@Override
			public void onSuccess(GameRequestDialog.Result result)
			{
				String id = result.getRequestId();
				Log.d(TAG, "onSuccess id=" + id);
				successCallback(true);
			}

			@Override
			public void onCancel()
			{
				Log.d(TAG, "onCancel");
				successCallback(false);
			}

			@Override
			public void onError(FacebookException error)
			{
				Log.d(TAG, "onError=" + error.getMessage());
				error.printStackTrace();
				successCallback(false);
			}

		});
	}

	public static void invite(String title, String msg)
	{
		Log.d(TAG, "invite title=" + title + ",msg=" + msg);
		GameRequestContent content = new GameRequestContent.Builder().setTitle(title).setMessage(msg).build();
		requestDialog.show(content);
	}

	/**
	 * Implemented in native code through JNI.
	 */
	public static native void successCallback(boolean success);

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public static void onPurchaseEvent(double amount)
	{
		AppEventsLogger logger = AppEventsLogger.newLogger(mContext.getApplicationContext());
		// The amount is always logged in USD, and BigDecimal.valueOf uses the double's shortest
		// string form, so 0.99 is logged as 0.99 rather than its long binary expansion.
		logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"));
	}

}
