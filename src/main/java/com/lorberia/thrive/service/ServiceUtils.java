/*
 * Process-wide singleton that starts services and arms or clears a repeating alarm aimed at
 * AlarmReceiver. Every alarm call goes through one PendingIntent held in the static alarmIntent
 * and built on first use, so setupAlarm and removeAlarm refer to the same broadcast.
 */
package com.lorberia.thrive.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorberia.thrive.helpers.AppUsageTracker;
import com.lorberia.thrive.helpers.AtomAlarmManager;
import com.lorberia.thrive.receivers.AlarmReceiver;

public class ServiceUtils {

    private static ServiceUtils serviceUtils;
    private Context mcontext;
    /**
     * Request code of the cached broadcast PendingIntent.
     */
    private int REQUEST_CODE = 1;
    public static PendingIntent alarmIntent;
    /**
     * The context from the first getInstance call is kept for the life of the process; later calls
     * ignore their argument.
     */
    private ServiceUtils(Context mcontext) {
        this.mcontext = mcontext;
    }

    public static synchronized ServiceUtils getInstance(Context context){
        if(serviceUtils == null){
            serviceUtils = new ServiceUtils(context);
        }
        return serviceUtils;
    }


    public void startService(Class<?> clazz, String actionVal){

        // A service that is already running is left alone, so repeated calls do not send it
        // another start command.
        if (AppUsageTracker.isServiceRunning(mcontext,clazz)) return;
        Intent serviceIntent = new Intent(mcontext, clazz);
        serviceIntent.setAction(actionVal);

        // From Android 8.0 a background app must use startForegroundService, and the started
        // service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mcontext.startForegroundService(serviceIntent);
        } else {
            mcontext.startService(serviceIntent);
        }
    }

    public void startRecurringService(Class<?> clazz,String actionVal){
         startService(clazz,actionVal);
         AtomAlarmManager.setupAlarm(mcontext, getRunIntent(actionVal));//use this to start and trigger a service
    }

    public void setupAlarmOnServiceDestroy(String actionVal){
        AtomAlarmManager.setupAlarm(mcontext, getRunIntent(actionVal));
    }

    public void removeAlarms(String actionVal) {
        AtomAlarmManager.removeAlarm(mcontext,getRunIntent(actionVal));
    }

    /**
     * Clears whichever PendingIntent the caller passes, which need not be the cached alarmIntent.
     */
    public void stopRecurringService(Class<?> clazz,String actionVal,PendingIntent intent){
        stopService(clazz,actionVal);
        AtomAlarmManager.removeAlarm(mcontext, intent); // remove run intent
    }

    public final void stopService(Class<?> clazz, String actionVal) {
    }


    private PendingIntent getRunIntent(String intentAction) {
        // the first created intent is cached and reused for later calls
        if (alarmIntent == null) {
            Intent i = new Intent(mcontext, AlarmReceiver.class);
            i.setAction(intentAction);
          alarmIntent = PendingIntent.getBroadcast(mcontext, REQUEST_CODE, i, 0);
        }
        return alarmIntent;
    }
}
