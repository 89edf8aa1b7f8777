/*
 * Connects the app to the platform share sheet, incoming deep links and a native callback.
 * shareMsg moves to the UI thread and calls shareMsgI, which builds one ACTION_SEND intent, copies
 * its text to the clipboard and has queryIntentActivities open a chooser limited by shareMethod,
 * retrying with every target if none matched. openUrl splits a deep-link URI into a host and up to
 * five query values for the native doOpenUrl. init must store the activity first, since every
 * method goes through it.
 */
package com.tools.cpp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import word.search.puzzle.AppActivity;

public class ShareHelper {
    public static final String TAG = "ShareHelper";
    /**
     * Null until init runs; used to reach system services, start activities and post to the UI
     * thread.
     */
    public static AppActivity mContext;
    public static void init(AppActivity context)
    {
        mContext = context;
    }
    private String param1;

    /**
     * Share via any third-party apps.
     * @param msgTitle title
     * @param msgText the text you want to share.
     * @param imgPath the image file path, should be absolute path.
     */
    public static void shareMsg(final String activityTitle, final String msgTitle, final String msgText, final String msgUrl,  final String imgPath, final int shareMethod) {
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                try{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                    }
                    shareMsgI(activityTitle, msgTitle, msgText, msgUrl, imgPath, shareMethod);
                }catch( Exception ex){
                    // Errors are printed and swallowed; the caller never learns the share did not
                    // start.
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void shareMsgI(final String activityTitle, final String msgTitle, final String msgText, final String msgUrl,  final String imgPath, final int shareMethod) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/*");
        } else {
            File f = new File(imgPath);
            // If a path is given but no regular file is there, neither a type nor a stream is set
            // and only text extras go out.
            if (f != null && f.exists() && f.isFile()) {
                Log.d(TAG, "image file exists");
                intent.setType("image/*");
                Uri uri = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }else{
                Log.e(TAG, "image file not exists");
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        // The URL is the fallback: msgText "" with msgUrl "u" gives "u", while msgText "t" gives
        // "t" and the URL is dropped.
        String content = msgUrl;
        if( msgText != null && !msgText.isEmpty())
            content = msgText;
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The text reaches the clipboard before any target is chosen, so it is there even when no
        // app is found.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(clip);

        // If no requested target exists, the user is told and the chooser is retried with method
        // 3, which accepts every resolved activity; if that also finds none, nothing opens.
        if( !queryIntentActivities( intent, activityTitle, shareMethod )) {
            Toast.makeText(mContext, "app not found", Toast.LENGTH_SHORT).show();
            queryIntentActivities( intent, activityTitle, 3);
        }
    }

    public static boolean queryIntentActivities(Intent intent, String activityTitle, int shareMethod)
    {
        List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        ArrayList<Intent> targetIntents = new ArrayList<Intent>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            ActivityInfo activity = resolveInfo.activityInfo;
            Log.d(TAG, "packageName=" + activity.packageName + "Name=" + activity.name);
            // Method 3 keeps every activity, 0, 1 and 2 each keep only one fixed package and
            // class-name prefix pair, and any other value keeps none, so false is returned.
            if ( shareMethod == 3
                    || (shareMethod == 0 && activity.packageName.startsWith("com.facebook.katana") && activity.name.startsWith("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"))
                    || (shareMethod == 1 && activity.packageName.startsWith("com.twitter.android") && (activity.name.startsWith("com.twitter.composer.ComposerShareActivity") || activity.name.startsWith("com.twitter.composer.SelfThreadComposerActivity")))
                    || (shareMethod == 2 && activity.packageName.startsWith("com.facebook.orca") && activity.name.startsWith("com.facebook.messenger.intents.ShareIntentHandler"))
                    ){
                Log.d(TAG, "packageName=" + activity.packageName + "Name=" + activity.name);
                // Each copy is pinned to one activity, so the chooser offers only the filtered
                // targets.
                Intent targetIntent = new Intent(intent);
                targetIntent.setPackage(activity.packageName);
                targetIntent.setClassName(activity.packageName, activity.name);
                targetIntents.add(targetIntent);
            }
        }

        Log.d(TAG, "1");
        if (targetIntents.size()<1)
            return false;

        Log.d(TAG, "2");

        // The first target becomes the chooser's base intent and the rest are passed as initial
        // intents: with three matches, one is removed here and the array holds two.
        Intent chooserIntent = Intent.createChooser(targetIntents.remove(0), activityTitle);
        if (chooserIntent == null) {
            Log.d(TAG, "3");
            return false;
        }

        Intent[] initialIntents = new Intent[targetIntents.size()];
        for (int i = 0; i < initialIntents.length; i++) {
            initialIntents[i] = targetIntents.get(i);
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
        mContext.startActivity(chooserIntent);
        Log.d(TAG, "D");
        return true;
    }


    public static void openUrl(Intent intent ){
        String scheme = intent.getScheme();          //wordsearchpro://
        Uri uri = intent.getData();
        if( uri != null ){
            String host = uri.getHost();

            String param1 = "", param2 = "", param3 = "", param4="", param5="";
            // No host opens the menu with empty params; hosts other than puzzle and game pass
            // through with empty params, and a query key absent from the URI arrives as null, not
            // "".
            if( host == null ){
                host = "menu";
            }else if( host.equals("puzzle")){
                param1 = uri.getQueryParameter("pack");
                param2 = uri.getQueryParameter("puzzle");
                param3 = uri.getQueryParameter("from");
            }else if( host.equals("game")){
                param1 = uri.getQueryParameter("mode");
                param2 = uri.getQueryParameter("diff");
                param3 = uri.getQueryParameter("cat");
                param4 = uri.getQueryParameter("words");
                param5 = uri.getQueryParameter("from");
            }
            Log.d(TAG, String.format("scheme=%s\n,host=%s\n,param1=%s,param2=%s,param3=%s,param4=%s,param5=%s\n",
                    scheme,host,param1,param2,param3,param4,param5));

            doOpenUrl(host,param1,param2,param3,param4,param5);
        }
    }

    public static void shareToFaceBook(){
        String urlToShare = "https://share.example/app";
        try {
            Intent intent = new Intent();
            intent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Reached when the explicit share activity cannot start, such as when it is not
            // installed; the same link then opens in the web sharer page.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            mContext.startActivity(intent);
        }
    }

    /**
     * Implemented in native code and called on the caller's thread; nothing is returned to Java.
     */
    public static native void doOpenUrl(String type, String param1,String param2,String param3,String param4,String param5);
}
