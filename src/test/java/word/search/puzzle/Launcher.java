/*
 * JUnit runs this class so that the Robolectric runner can host the single start method. main
 * passes the optional link through a system property because JUnit creates the instance itself and
 * takes no arguments.
 */
package word.search.puzzle;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, not a test: Robolectric, standing in for Android, starts AppActivity with the
 * launch intent, or with the wordsearchpro:// link given as the intent's data, takes it through
 * create, start, resume, pause, stop and destroy, and prints the app's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // An empty property means no link was given, and start then uses the launch intent.
        System.setProperty("launcher.link", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when start ran without failure, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Sends the Log output to standard out so the app's lines are printed.
        ShadowLog.stream = System.out;
        String link = System.getProperty("launcher.link", "");
        Intent intent = link.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("word.search.puzzle")
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup covers create, start and resume, and the other calls are chained so that every
        // lifecycle line is logged.
        Robolectric.buildActivity(AppActivity.class, intent).setup().pause().stop().destroy();
    }
}
