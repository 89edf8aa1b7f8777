package word.search.puzzle;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NotificationService extends JobService {
    public static final String TAG = "NotificationService";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only reached when the service is started directly; scheduled jobs arrive through
        // onStartJob instead.
        return START_STICKY;
    }

    /**
     * Posts a notification whose id depends on the range the job id falls into.
     *
     * @return {@code false}, the job is finished when this returns.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        int jobId = params.getJobId();
        Log.d(TAG, "<onStartJob> jobId=" + jobId);

        try {
            // Ids 1 to 1000 post under notification id 1, so a later job in this range replaces a
            // notification still showing; ids of 0 or less, or above 3000, post nothing.
            if (jobId > 0 && jobId <= 1000) {
                // Read under the same keys register stores them with.
                String title = params.getExtras().getString("title");
                String content = params.getExtras().getString("content");
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                        R.mipmap.ic_launcher))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setNumber(0)
                                .setContentTitle(title)
                                .setContentText(content);

                // The URI differs by job id and content, so jobs get distinct PendingIntents
                // despite all using request code 0; an equal URI reuses the existing one under
                // FLAG_UPDATE_CURRENT.
                Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("wordsearchpro://notification?key1=%d&&key2=%s", jobId, content)));
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
                Notification notification = mBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // Example: job 500 posts here with id 1, while job 1500 skips this block and posts
                // with id 2 below.
                mNotificationManager.notify(1, notification);
            }

            // Same build as the first block, posted under id 2 for job ids 1001 to 2000.
            if (jobId > 1000 && jobId <= 2000) {
                String title = params.getExtras().getString("title");
                String content = params.getExtras().getString("content");
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                        R.mipmap.ic_launcher))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setNumber(0)
                                .setContentTitle(title)
                                .setContentText(content);

                Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("wordsearchpro://notification?key1=%d&&key2=%s", jobId, content)));
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
                Notification notification = mBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(2, notification);
            }

            // Ids 2001 to 3000 post under id 3; this block also marks the notification not ongoing
            // and keeps the flags the builder set.
            if (jobId > 2000 && jobId <= 3000) {
                String title = params.getExtras().getString("title");
                String content = params.getExtras().getString("content");
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                        R.mipmap.ic_launcher))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setNumber(0)
                                .setContentTitle(title)
                                .setContentText(content);

                Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("wordsearchpro://notification?key1=%d&&key2=%s", jobId, content)));
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
                mNotificationManager.notify(3, mBuilder.build());
            }
        }catch( Exception ex){
            // Failures are logged and the job still ends normally, so it is not retried.
            Log.e(TAG, "Exception in NotificationService onStartJob");
            ex.printStackTrace();
        }

        // Returning false tells the scheduler the work is done, so jobFinished is never needed.
        return false;
    }

    /**
     * Called when the system stops the job before it finished.
     *
     * @return {@code false}, the job is not rescheduled.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "<onStopJob> jobId=" + params.getJobId());
        return false;
    }
}
