/*
 * Stores the activity for the Tapjoy SDK, forwards activity start and stop to it and shows toasts
 * through the UI thread, so showPopupMessage can be called from any thread. init must run before
 * the other calls, which read the stored activity; isLowerVersion is true only below API 18.
 */
package com.tools.cpp;

import android.os.Build;
import android.widget.Toast;

import com.tapjoy.Tapjoy;

import word.search.puzzle.AppActivity;

public class TapjoyHelper {
    protected static final String TAG = "TapjoyHelper";
    protected static AppActivity mContext;

    public static void init(AppActivity context)
    {
        mContext = context;
        Tapjoy.setDebugEnabled(true);
    }

    public static void showPopupMessage(final String msg){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void onStart(){
        Tapjoy.onActivityStart(mContext);
    }

    public static void onStop(){
        Tapjoy.onActivityStop(mContext);
    }

    public static boolean isLowerVersion(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        }
        return false;
    }
}
