/*
 * Turns an alarm broadcast into a start request for ThriveInterventionService through
 * ServiceUtils, handing on the broadcast's action string as is, even when it is null.
 */
package com.lorberia.thrive.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorberia.thrive.service.ServiceUtils;
import com.lorberia.thrive.service.ThriveInterventionService;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm restarts the intervention service with the action it carries.
        ServiceUtils.getInstance(context).startService(ThriveInterventionService.class, intent.getAction());
    }

}
