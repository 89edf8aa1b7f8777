/*
 * Schedules, cancels and looks up delayed notification jobs with the platform JobScheduler, and
 * clears notifications already on screen. init must run first, because every method reads the
 * stored activity, and a call made before it fails with an uncaught null pointer. register and
 * cancel post their work to the UI thread through that activity, while cancelAll and hasJob run on
 * the calling thread. Each job targets NotificationService, which reads the title and content
 * extras and posts the notification when the delay ends. Below API 21 the job methods do nothing
 * and hasJob reports false.
 */
package com.tools.cpp;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import java.util.List;

import word.search.puzzle.AppActivity;
import word.search.puzzle.NotificationService;

public class NotificationHelper {
    public static final String TAG = "NotificationHelper";
    /**
     * Activity used for system services and UI-thread posting; set once by init and shared by
     * every method.
     */
    static AppActivity mContext;
    public static final int DAILY = 1;
    public static final int FREE_HINT = 2;
    public static final int WATCH_AD = 3;
    public static void init(AppActivity context)
    {
        mContext = context;
    }

    public static void cancelNoti(){  // cancel noti right after opening app
        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears only notifications already posted; pending jobs are untouched and still fire
        // later.
        mNotificationManager.cancelAll();
    }

    // seconds
    public static void register(final int jobId, final int delayTime,final String title, final String content){
        // Scheduling happens later on the UI thread, so hasJob called right after register may
        // still report false.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                registerI(jobId, delayTime, title, content);
            }
        });
    }

    protected static void registerI(int jobId, int delayTime, String title, String content)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService( Context.JOB_SCHEDULER_SERVICE);
                // Delay is in seconds: for delayTime 60 the job may run no earlier than 60000 ms
                // and must run by 62000 ms. Persisting keeps it across a reboot, and a second
                // register with the same jobId replaces the pending job.
                JobInfo jobInfo= new JobInfo.Builder(jobId, new ComponentName(mContext.getPackageName(), NotificationService.class.getName()))
                        .setRequiresCharging(false)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .setPersisted(true)
                        .setMinimumLatency(delayTime*1000L)
                        .setOverrideDeadline( (delayTime + 2)*1000L)
                        .setExtras(new PersistableBundle())
                        .build();
                // NotificationService reads these two keys back from the job parameters.
                jobInfo.getExtras().putString("title", title);
                jobInfo.getExtras().putString("content", content);
                jobScheduler.schedule(jobInfo);
                Log.d(TAG, "register jobId=" + jobId);
            }catch( Exception ex){
                // Failures are only logged, so the caller gets no sign that scheduling failed.
                Log.e(TAG, "register failure");
                ex.printStackTrace();
            }
        }
    }

    public static void cancelAll(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService( Context.JOB_SCHEDULER_SERVICE);
                // Drops every pending job of this app, not just one id, and runs on the caller's
                // thread.
                jobScheduler.cancelAll();
            }catch( Exception ex){
                Log.e(TAG, "cancel failure");
                ex.printStackTrace();
            }
        }
    }

    public static void cancel(final int jobId){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelI(jobId);
            }
        });
    }

    protected static void cancelI(int jobId)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService( Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.cancel(jobId);
                Log.d(TAG, "cancel jobId=" + jobId);
            }catch( Exception ex){
                Log.e(TAG, "cancel failure");
                ex.printStackTrace();
            }
        }
    }

    public static boolean hasJob(final int jobId){
        return hasJobI(jobId);
    }

    protected static boolean hasJobI(final int jobId)
    {
        boolean ret= false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService( Context.JOB_SCHEDULER_SERVICE);
                // Returns true on the first matching id; an empty list, no match, a thrown lookup
                // or API below 21 all leave false.
                List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();
                for( JobInfo jobInfo : jobInfoList){
                    if( jobInfo.getId() == jobId){
                        Log.d(TAG, "hasJob=" + jobId);
                        ret = true;
                        break;
                    }
                }
            }catch( Exception ex){
                Log.e(TAG, "hasJob failure");
                ex.printStackTrace();
            }
        }
        return ret;
    }
}
