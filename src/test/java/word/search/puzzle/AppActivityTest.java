/*
 * Checks AppActivity's startup and deep links. The first test checks that launching clears posted
 * notifications, uses a FrameLayout as content, and logs every lifecycle step in order, plus the
 * Tapjoy and tracker lines. The second test checks that link parameters reach
 * ShareHelper.doOpenUrl, which the shadow records as one comma-joined string.
 */
package word.search.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Natives.ShadowShareHelper.class)
public class AppActivityTest {
    @Before
    public void setUp() {
        // Natives.calls is static, so it is emptied before each test.
        Natives.calls.clear();
    }

    @Test
    public void startClearsNotificationsAndRunsTheLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // This notification is posted before launch, and it must be gone once setup finishes.
        manager.notify(1, new Notification.Builder(app).setSmallIcon(R.mipmap.ic_launcher).build());

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        // Drives the rest of the lifecycle so that the pause, stop and destroy lines are logged.
        controller.pause().stop().destroy();

        // The list must match exactly, so any added, removed or reordered log line fails the test.
        // It contains no onCreate 5, and "null uri is null" appears because this launch has no
        // link data.
        assertEquals(Arrays.asList("onCreate 0", "onCreate 1", "onCreate 2", "onCreate 3", "onCreate 4",
                "onCreate 6", "onCreate 7", "onCreate 8", "onCreate 9", "null uri is null", "onCreate D",
                "onStart", "onResume", "onPause", "onStop", "onDestroy"), Natives.logs(AppActivity.TAG));
        assertEquals(Arrays.asList("onActivityStart AppActivity", "onActivityStop AppActivity"), Natives.logs("Tapjoy"));
        // Only the prefix is checked, so the app GUID value is not pinned here.
        assertTrue(Natives.logs("Tracker").get(0).startsWith("configure word.search.puzzle appGuid="));
    }

    private static void open(String link) {
        // setup runs create, start and resume, so the link is handled before this returns.
        Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void deepLinksReachDoOpenUrl() {
        open("wordsearchpro://puzzle?pack=3&puzzle=12&from=share");
        open("wordsearchpro://game?mode=1&diff=2&cat=animals&words=8&from=push");
        open("wordsearchpro://notification?key1=5&&key2=hi");
        Robolectric.buildActivity(AppActivity.class).setup();

        // Each link yields six fields after doOpenUrl, and absent ones are empty strings rather
        // than null, which String.join would print as "null". The notification link's key1 and
        // key2 are not passed on, and the plain launch adds no call.
        assertEquals(Arrays.asList("doOpenUrl,puzzle,3,12,share,,", "doOpenUrl,game,1,2,animals,8,push",
                "doOpenUrl,notification,,,,,"), Natives.calls);
    }
}
