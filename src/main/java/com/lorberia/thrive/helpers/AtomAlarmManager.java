/*
 * Schedules and cancels a repeating alarm for a PendingIntent that the caller supplies.
 */
package com.lorberia.thrive.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/**
 * Sets and cancels the recurring alarm that fires a service's broadcast every fifteen minutes.
 */
public class AtomAlarmManager {

    private AtomAlarmManager() {
    }

    public static void setupAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Elapsed-realtime time ignores clock and time-zone changes and wakes the device; the
        // first alarm fires one interval from now, and the system may batch inexact repeats.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    public static void removeAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels by PendingIntent equality, so pass an intent equal to the one that was
        // scheduled.
        alarmManager.cancel(pendingIntent);
    }
}
