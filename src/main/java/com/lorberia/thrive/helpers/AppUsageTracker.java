/*
 * Searches the running services for one whose class matches the given class.
 */
package com.lorberia.thrive.helpers;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether one of the app's services is running.
 */
public class AppUsageTracker {

    private AppUsageTracker() {
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MAX_VALUE asks for every entry; newer platform releases list only the caller's own
        // services, which are matched here by fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
