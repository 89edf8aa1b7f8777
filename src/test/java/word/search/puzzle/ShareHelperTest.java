/*
 * Checks ShareHelper's share flows against a Robolectric package manager seeded with fake apps.
 * The flows are: text sharing through a chooser with a clipboard copy, an image share under API
 * 24's file-URI rule, and Facebook sharing that falls back to the web sharer. The method argument
 * decides which resolved apps become the chooser's target and which become the extra offered
 * intents.
 */
package word.search.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.tools.cpp.ShareHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private AppActivity activity;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The shadow lets tests add activities that answer given intents.
        packageManager = shadowOf(activity.getPackageManager());
    }

    /**
     * Registers a fake activity for the intent so that package manager queries made during the
     * share find it.
     */
    private void install(Intent intent, String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        packageManager.addResolveInfoForIntent(intent, info);
    }

    @Test
    public void shareMsgCopiesTheTextAndFiltersTargetsByMethod() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/*");
        install(send, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        install(send, "com.example.notes", "com.example.notes.ShareActivity");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);

        // With method 0, the Facebook app becomes the target and the notes app is filtered out, so
        // no extra intents are offered.
        ShareHelper.shareMsg("Share", "Word Search", "Find words", "https://share.example/app", "", 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", target.getComponent().getPackageName());
        assertEquals("Find words", target.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // When the text is non-empty, the clipboard gets the text rather than the link.
        assertEquals("Find words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With method 1 and empty text, the "app not found" toast is expected. A chooser still
        // starts with one offered intent, and the link is copied because the text is empty.
        ShareHelper.shareMsg("Share", "Word Search", "", "https://share.example/app", "", 1);
        assertEquals("app not found", ShadowToast.getTextOfLatestToast());
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        assertEquals("https://share.example/app", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareMsgSendsAnImageFileOnApi24() throws Exception {
        File image = File.createTempFile("puzzle", ".png");
        install(new Intent(Intent.ACTION_SEND).setType("image/*"), "com.example.notes", "com.example.notes.ShareActivity");
        // As Android 7 starts an app that targets API 24 or higher.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        // This hidden method is called by reflection; with it on, a file URI leaving the app
        // throws, so the share must get past that check.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            ShareHelper.shareMsg("Share", "Word Search", "Find words", "", image.getPath(), 3);
        } finally {
            // Restores SDK_INT and a lax VM policy even when the share throws, because both are
            // static and would leak into later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent target = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream must still be the plain file URI of the temporary image.
        assertEquals(Uri.fromFile(image), target.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(Natives.logs(ShareHelper.TAG).contains("D")); // the chooser started without a throw
    }

    @Test
    public void shareToFaceBookOpensTheAppElseTheWebSharer() {
        // With this set, startActivity throws when no activity resolves the intent, so each target
        // the helper picks must really exist.
        shadowOf(activity.getApplication()).checkActivities(true);
        // At first only a browser answers the sharer link, so the web sharer must be used.
        install(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=https://share.example/app")),
                "com.example.browser", "com.example.browser.BrowserActivity");
        ShareHelper.shareToFaceBook();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        String composer = "com.facebook.katana.activity.composer.ImplicitShareIntentHandler";
        // Once the Facebook composer resolves, it is preferred over the web page, and the app link
        // goes in EXTRA_TEXT.
        install(new Intent(Intent.ACTION_SEND).setClassName("com.facebook.katana", composer).setType("text/plain"),
                "com.facebook.katana", composer);
        ShareHelper.shareToFaceBook();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getComponent().getPackageName());
        assertEquals("https://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
