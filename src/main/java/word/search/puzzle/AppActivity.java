/*
 * Main game activity on the Cocos2d-x base: onCreate initialises each helper with this activity,
 * clears notifications already shown and, when launched with a data URI, routes it through
 * ShareHelper.openUrl. The lifecycle overrides forward resume, pause, destroy, start, stop and
 * activity results to the ad, Tapjoy and Facebook helpers.
 */
package word.search.puzzle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.tools.cpp.AdmobHelper;
import com.tools.cpp.CrashlyticsHelper;
import com.tools.cpp.FacebookHelper;
import com.tools.cpp.IABHelper;
import com.tools.cpp.KochavaHelper;
import com.tools.cpp.NotificationHelper;
import com.tools.cpp.PlatformHelper;
import com.tools.cpp.Rate;
import com.tools.cpp.ShareHelper;
import com.tools.cpp.TapjoyHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static final String TAG = "AppActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.d(TAG,"onCreate 0");
        // The base onCreate runs first; the helpers below, and AdmobHelper with the inherited
        // mFrameLayout, get this activity only afterwards.
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate 1");

        CrashlyticsHelper.init(this);
        PlatformHelper.init(this);
        new IABHelper(this);
        ShareHelper.init(this);
        Rate.init(this);
        Log.d(TAG,"onCreate 2");

        // init must come before cancelNoti, which reads the activity stored by init.
        NotificationHelper.init(this);
        NotificationHelper.cancelNoti();

        Log.d(TAG,"onCreate 3");

        Log.d(TAG,"onCreate 4");
        AppLovinSdk.initializeSdk(this);

        AdmobHelper.init(this, mFrameLayout);

        Log.d(TAG,"onCreate 6");

        TapjoyHelper.init(this);
        KochavaHelper.init(this);
        Log.d(TAG,"onCreate 7");

        FacebookHelper.init(this);
        Log.d(TAG,"onCreate 8");
        // Runs only after KochavaHelper.init, keeping the init-then-config order.
        KochavaHelper.config();

        Log.d(TAG,"onCreate 9");
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        // key1 and key2 are only logged here; openUrl parses the URI again by host, and a launch
        // without data skips routing.
        if( uri != null ){
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String id = uri.getQueryParameter("key1");
            String name = uri.getQueryParameter("key2");
            Log.d(TAG, String.format("scheme=%s\n,dataString=%s\n,host=%s\n,param1=%s,param2=%s\n",
                    scheme,dataString,host,id,name ));
            ShareHelper.openUrl(intent);
        }else{
            Log.d(TAG, scheme + " uri is null");
        }
        Log.d(TAG,"onCreate D");
    }

    @Override
    protected void onNewIntent( Intent intent ){
        // A link delivered to the running activity is only logged; its URI never reaches openUrl.
        Log.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        AdmobHelper.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        AdmobHelper.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        AdmobHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
        // Tapjoy learns of start after the base onStart and of stop before the base onStop.
        TapjoyHelper.onStart();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        TapjoyHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.onActivityResult( requestCode, resultCode, data);
    }
}
