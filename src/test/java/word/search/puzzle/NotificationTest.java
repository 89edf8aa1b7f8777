/*
 * Checks NotificationHelper and NotificationService together. register must schedule a persisted
 * JobScheduler job that holds the title and content in its extras, and the cancel calls must
 * remove jobs. When a job runs, the service posts a notification under a slot id chosen by the job
 * id, and tapping it opens a wordsearchpro link back into AppActivity.
 */
package word.search.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.tools.cpp.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private AppActivity activity;
    private JobScheduler scheduler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Tests read jobs back from the same scheduler the helper writes to.
        scheduler = activity.getSystemService(JobScheduler.class);
    }

    @Test
    public void registerSchedulesAPersistedJobThatCanBeCancelled() {
        NotificationHelper.register(7, 3600, "Daily", "New puzzle");
        JobInfo job = scheduler.getPendingJob(7);
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());
        // The delay is given in seconds: 3600 s becomes a minimum latency of 3,600,000 ms, and the
        // deadline falls two seconds later, at 3,602,000 ms.
        assertEquals(3600000L, job.getMinLatencyMillis());
        assertEquals(3602000L, job.getMaxExecutionDelayMillis());
        // A persisted job survives a device reboot.
        assertTrue(job.isPersisted());
        assertEquals("Daily", job.getExtras().getString("title"));
        assertEquals("New puzzle", job.getExtras().getString("content"));

        assertTrue(NotificationHelper.hasJob(7));
        NotificationHelper.cancel(7);
        // hasJob must see the cancel at once.
        assertFalse(NotificationHelper.hasJob(7));

        NotificationHelper.register(8, 60, "a", "b");
        NotificationHelper.register(9, 60, "a", "b");
        NotificationHelper.cancelAll();
        // cancelAll must clear every pending job, not only those the test cancelled by id.
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    @Test
    public void scheduledJobPostsInTheSlotOfItsIdRange() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // The ids sit on either side of the boundaries between slots.
        for (int id : new int[] {0, 1000, 1001, 3000, 3001}) {
            NotificationHelper.register(id, 60, "Title " + id, "Come back");
            JobInfo job = scheduler.getPendingJob(id);
            // JobParameters is built with only the job id and its extras set. Returning false
            // tells JobScheduler that the work finished inside the call.
            assertFalse(service.onStartJob(new JobParameters(null, null, id, job.getExtras(), null, null, 0,
                    false, false, false, null, null, null)));
        }

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // A size of 3, with slots 1 to 3 holding jobs 1000, 1001 and 3000, means jobs 0 and 3001
        // posted nothing.
        assertEquals(3, shadowOf(manager).size());
        int[][] slots = {{1, 1000}, {2, 1001}, {3, 3000}};
        for (int[] slot : slots) {
            Notification notification = shadowOf(manager).getNotification(slot[0]);
            assertEquals("Title " + slot[1], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
            // The tap intent is read back as the intent saved in the PendingIntent.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // The link carries the job id as key1 and the content as key2, joined by a double
            // ampersand.
            assertEquals("wordsearchpro://notification?key1=" + slot[1] + "&&key2=Come back", tap.getDataString());
            assertEquals(AppActivity.class.getName(),
                    activity.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        }
    }
}
