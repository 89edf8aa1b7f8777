/*
 * Gathers what the tests observe. calls is a static list that the shadows append to in call order,
 * and logs pulls the message texts for one tag out of Robolectric's ShadowLog. Each nested class
 * replaces static methods of a helper only in test classes that name it in @Config(shadows), so
 * the real native callbacks never run there.
 */
package word.search.puzzle;

import com.tools.cpp.AdmobHelper;
import com.tools.cpp.FacebookHelper;
import com.tools.cpp.ShareHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Shadows that observe the game's native callbacks, which have no library under the host, and the log. */
public class Natives {
    /**
     * Static and unsynchronized, and shared by every test class, so each test class clears it in
     * setUp.
     */
    public static final List<String> calls = new ArrayList<>();

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Keeps only the message text, in logged order, and drops the level and any throwable.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Implements(ShareHelper.class)
    public static class ShadowShareHelper {
        @Implementation
        public static void doOpenUrl(String type, String param1, String param2, String param3, String param4, String param5) {
            // Joins the type and five parameters with commas; for example, puzzle,3,12,share with
            // two empty fields gives doOpenUrl,puzzle,3,12,share,,.
            calls.add(String.join(",", "doOpenUrl", type, param1, param2, param3, param4, param5));
        }
    }

    @Implements(AdmobHelper.class)
    public static class ShadowAdmobHelper {
        @Implementation
        protected static void onInterstitialAdClosed() {
            calls.add("onInterstitialAdClosed");
        }

        @Implementation
        protected static void onRewardVideoAdReward() {
            calls.add("onRewardVideoAdReward");
        }

        @Implementation
        protected static void onRewardVideoAdFailed() {
            calls.add("onRewardVideoAdFailed");
        }
    }

    @Implements(FacebookHelper.class)
    public static class ShadowFacebookHelper {
        @Implementation
        public static void successCallback(boolean success) {
            // Appends true or false after a space, which matches strings such as "successCallback
            // true" in the tests.
            calls.add("successCallback " + success);
        }
    }
}
