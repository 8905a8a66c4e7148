/*
 * Logs at verbose level when the app is granted or loses device-admin rights; neither callback
 * changes any state.
 */
package com.lorberia.thrive.receivers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver
{
    private static String TAG = DeviceAdminReceiver.class.getSimpleName();

    @Override
    public void onEnabled(Context context, Intent intent) {
        Log.v(TAG, "Device Admin: Enabled");
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.v(TAG, "Device Admin: Disabled");
    }
}
