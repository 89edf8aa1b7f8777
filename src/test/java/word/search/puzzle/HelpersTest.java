/*
 * Exercises the small helpers against a running AppActivity: delayed crash reports, Facebook
 * invite results, purchase logging, toasts and screen checks. The Facebook shadow records each
 * successCallback in Natives.calls so results can be compared in order.
 */
package word.search.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tools.cpp.CrashlyticsHelper;
import com.tools.cpp.FacebookHelper;
import com.tools.cpp.PlatformHelper;
import com.tools.cpp.TapjoyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Natives.ShadowFacebookHelper.class)
public class HelpersTest {
    private AppActivity activity;

    @Before
    public void setUp() {
        Natives.calls.clear();
        // A fresh activity is built for each test, and the screen test builds another after
        // changing qualifiers so that the helpers measure the new display.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void forceCrashIsReportedASecondLaterWithKeysAndLog() throws InterruptedException {
        CrashlyticsHelper.setKeyValue("level", "12");
        CrashlyticsHelper.doLog("opened pack 3");
        CrashlyticsHelper.forceCrash();
        // The report must not appear immediately after forceCrash.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty());

        // Polls up to 50 times at 100 ms each, for a limit of 5 s, because the crash is raised
        // later on another thread.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("Crashlytics").isEmpty(); i++) {
            Thread.sleep(100);
        }
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("Crashlytics").get(0);
        // The report must carry the key and log line that were set before the crash.
        assertTrue(report.msg, report.msg.contains("level=12") && report.msg.contains("opened pack 3"));
        assertEquals("This is a crash", report.throwable.getMessage());
    }

    private void inviteAndAnswer(int resultCode, Intent data) {
        FacebookHelper.invite("Play", "Join me");
        // Takes the intent started for a result so the answer can be routed back under its request
        // code.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
    }

    @Test
    public void inviteResultReachesSuccessCallback() {
        // Only an OK result that carries a request id succeeds; a cancel, or an OK with no data,
        // both report false.
        inviteAndAnswer(Activity.RESULT_OK, new Intent().putExtra("request", "42"));
        inviteAndAnswer(Activity.RESULT_CANCELED, null);
        inviteAndAnswer(Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("successCallback true", "successCallback false", "successCallback false"), Natives.calls);
    }

    @Test
    public void purchaseIsLoggedInUsd() {
        FacebookHelper.onPurchaseEvent(4.99);
        // The text must read exactly 4.99. A BigDecimal built directly from the double 4.99 would
        // print its long binary expansion, so the conversion must keep the short form.
        assertEquals(Arrays.asList("purchase 4.99 USD"), Natives.logs("AppEventsLogger"));
    }

    @Test
    public void popupMessageShowsAToast() {
        TapjoyHelper.showPopupMessage("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // isLowerVersion must be false on the emulated SDK.
        assertFalse(TapjoyHelper.isLowerVersion());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    public void screenChecksFollowTheDisplay() {
        assertTrue(PlatformHelper.isHeightOver720dp());
        assertTrue(PlatformHelper.isHWRatioOver169());
        assertEquals(300, PlatformHelper.px2dp(900));

        // 360x592 dp at xhdpi, density 2, is 720x1184 px. 592 dp is not over 720, 1184*9=10656 is
        // below 720*16=11520, and 600 px divided by 2 gives 300 dp.
        RuntimeEnvironment.setQualifiers("w360dp-h592dp-port-xhdpi");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertFalse(PlatformHelper.isHeightOver720dp());
        assertFalse(PlatformHelper.isHWRatioOver169());
        assertEquals(300, PlatformHelper.px2dp(600));
    }
}
