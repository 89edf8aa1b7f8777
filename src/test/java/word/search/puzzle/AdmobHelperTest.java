/*
 * Drives AdmobHelper against a freshly set up AppActivity in each test. The @Config shadow swaps
 * the helper's native callbacks for entries in Natives.calls, so tests can check which callbacks
 * fired and in what order. Ad loads and view changes are answered on the main looper, so each step
 * is followed by idle() before its effect is asserted.
 */
package word.search.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tools.cpp.AdmobHelper;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleInterstitialAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Natives.ShadowAdmobHelper.class)
public class AdmobHelperTest {
    /**
     * Kept so the rewarded test can pause and resume the same activity later.
     */
    private ActivityController<AppActivity> controller;

    @Before
    public void setUp() {
        // Natives.calls is static and shared by every test class, so it must be emptied before
        // each test.
        Natives.calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as pending ad answers and view updates.
        // Without this step, readiness and visibility would still show the earlier state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerIsAddedHiddenAtTheBottomAndShownWithItsHeight() {
        AdmobHelper.initBanner("banner-key");
        idle();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The activity's content holds one FrameLayout, and the banner is taken to be its last
        // child.
        FrameLayout frame = (FrameLayout) content.getChildAt(0);
        View banner = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.GONE, banner.getVisibility());

        AdmobHelper.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AdmobHelper.getBannerHeight() > 0);

        AdmobHelper.hideBanner();
        // No idle is run before this check, so hideBanner must change visibility synchronously.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialLoadsPlaysAndReloadsOnClose() {
        // An empty key must fail to load, which leaves the interstitial not ready.
        AdmobHelper.initInterstitial("");
        idle();
        assertFalse(AdmobHelper.isInterstitialReady());

        // Initialising again with a real key replaces the failed request.
        AdmobHelper.initInterstitial("interstitial-key");
        idle();
        assertTrue(AdmobHelper.isInterstitialReady());
        // The adapter name comes from the Vungle mediation extras that the request carries.
        assertEquals(VungleInterstitialAdapter.class.getName(), AdmobHelper.getInterstitialAdapterName());

        AdmobHelper.playInterstitial();
        // Playing uses up the ad at once, and the close callback must fire synchronously, before
        // any idle.
        assertFalse(AdmobHelper.isInterstitialReady());
        assertEquals(Arrays.asList("onInterstitialAdClosed"), Natives.calls);
        // The reload after closing is queued, so readiness only returns once the looper runs.
        idle();
        assertTrue(AdmobHelper.isInterstitialReady());
    }

    @Test
    public void rewardedVideoRewardsAndReloadsOnClose() {
        AdmobHelper.initRewardedVideoAd("reward-key");
        idle();
        assertTrue(AdmobHelper.isRewardedVideoAdReady());
        assertEquals(VungleAdapter.class.getName(), AdmobHelper.getRewardedAdapterName());

        AdmobHelper.playRewardedVideoAd();
        assertFalse(AdmobHelper.isRewardedVideoAdReady());
        // One play must give exactly these two callbacks, in this order.
        assertEquals(Arrays.asList("onRewardVideoAdReward", "onRewardVideoAdFailed"), Natives.calls);
        idle();
        assertTrue(AdmobHelper.isRewardedVideoAdReady());

        // Clears earlier log lines so that only the pause and resume entries are compared.
        ShadowLog.clear();
        controller.pause().resume();
        // Pausing and then resuming the activity must log exactly pause and then resume under the
        // AdmobHelper tag.
        assertEquals(Arrays.asList("pause", "resume"), Natives.logs("AdmobHelper"));
    }
}
