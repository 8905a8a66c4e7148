/*
 * Long-running foreground service that feeds device events to the InterventionManager. Screen on
 * and off broadcasts come from a receiver registered at runtime, and an INTERVAL event comes every
 * five minutes from a background thread. A start intent, or the null intent the system sends on
 * restart, sets these up once and shows the foreground notification with a random motivational
 * quote; a stop intent calls stopSelf. onDestroy arms an alarm through ServiceUtils to start the
 * service again, then unregisters the receiver and interrupts the thread.
 */
package com.lorberia.thrive.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.interventions.InterventionManager;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.helpers.DeviceEvents;
import com.lorberia.thrive.store.MotivationalQuotesStore;

public class ThriveInterventionService extends Service {
    public static final String ACTION_START_THRIVE_SERVICE = "com.lorberia.thrive.START_THRIVE_INTERVENTION_SERVICE";
    public static final String ACTION_STOP_THRIVE_SERVICE = "com.lorberia.thrive.STOP_THRIVE_INTERVENTION_SERVICE";
    private static String TAG = "ThriveInterventionService";
    /**
     * Id of the foreground notification; each start posts under the same id, so the notification
     * is replaced rather than duplicated.
     */
    private static int INTERVENTION_NOTIFICATION_ID = 1;
    private static boolean isScreenOn = true;
    private static int REQUEST_CODE = 1;

    private InterventionManager interventionManager;
    private ActivityMonitor mActivityMonitor;
    private ScreenOnOffReceiver screenOnOffReceiver;

    public ThriveInterventionService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "ThriveInterventionService: onStartCommand called");

        super.onStartCommand(intent, flags, startId);

        // A null intent is what the system passes when it recreates a START_STICKY service, so
        // that case is treated as a start.
        if (intent == null||intent.getAction().equalsIgnoreCase(ACTION_START_THRIVE_SERVICE)) {
            // init runs only once per instance, so a later start does not register another
            // receiver or start another monitor thread.
            if (screenOnOffReceiver == null) {
                init();
            }
            // Called on every start, not only the first, so each start command refreshes the
            // notification and its quote.
            makeForeground();
        } else if(intent.getAction().equalsIgnoreCase(ACTION_STOP_THRIVE_SERVICE)){
            stopSelf();
        }
        // Asks the system to recreate the service after it is killed; the recreated service
        // arrives here with a null intent.
        return START_STICKY;
    }

    private void init() {
        interventionManager = InterventionManager.getInstance(this);
        screenOnOffReceiver = new ScreenOnOffReceiver();
        mActivityMonitor = new ActivityMonitor();
        // Screen on/off broadcasts reach only receivers registered at runtime, which is why
        // registration happens here and not in the manifest.
        registerScreenReceiver();
        mActivityMonitor.start();
    }

    private void registerScreenReceiver() {
        registerReceiver(screenOnOffReceiver, screenOnOffFilter());
    }

    private void unregisterScreenReceiver() {
        unregisterReceiver(screenOnOffReceiver);
    }

    private IntentFilter screenOnOffFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        return filter;
    }

    private void makeForeground() {
        Notification notification;
        notification = AtomNotificationManager.createNotification(this,
                this.getString(R.string.fs_notification_title),
                MotivationalQuotesStore.getRandomQuote(),
                this.getString(R.string.channel_id),
                false);
        // After startForegroundService on Android 8.0 and later, this call must come promptly, or
        // the system stops the app.
        startForeground(ThriveInterventionService.INTERVENTION_NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy called");
        super.onDestroy();
        //schedule an alarm to start the service again
        ServiceUtils.getInstance(this).setupAlarmOnServiceDestroy(ThriveInterventionService.ACTION_START_THRIVE_SERVICE);
        // Only unregistered if init ran, since otherwise the receiver is null and not registered.
        if (screenOnOffReceiver != null) {
            unregisterScreenReceiver();
        }
        if (mActivityMonitor != null) {
            mActivityMonitor.interrupt();
        }
        // Removes the notification together with the foreground state.
        stopForeground(true);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private class ScreenOnOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, while INTERVAL events come from ActivityMonitor's thread,
            // so InterventionManager receives events from two threads.
            if (intent.getAction()
                    .equals(Intent.ACTION_SCREEN_ON)) {
                Log.d(TAG, "ACTION_SCREEN_ON");
                interventionManager.handleEvent(DeviceEvents.SCREEN_ON);
            } else if (intent.getAction()
                    .equals(Intent.ACTION_SCREEN_OFF)) {
                Log.d(TAG, "ACTION_SCREEN_OFF");
                isScreenOn = false;
                interventionManager.handleEvent(DeviceEvents.SCREEN_OFF);
            }
        }
    }


    /**
     * Loops until interrupted; an interrupt is logged and ends the thread, which onDestroy
     * triggers.
     */
    private class ActivityMonitor extends Thread {

        public void run() {
            super.run();
            while (true) {
                try {
                    //send an interval event every 5 mins
                    Thread.sleep(5 * 60 * 1000);
                    // The first INTERVAL comes five minutes (300,000 ms) after start, not at once;
                    // each later one waits a full interval after the previous handleEvent returns,
                    // so the spacing grows by its running time.
                    interventionManager.handleEvent(DeviceEvents.INTERVAL);
                } catch (InterruptedException e) {
                    CrashLogger.INSTANCE.logAndPrintException(e);
                    return;
                }
            }
        }
    }



}
