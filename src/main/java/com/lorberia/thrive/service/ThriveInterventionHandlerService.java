/*
 * Unbound service that turns an execute-intervention intent into an INTERVENE event for the
 * InterventionManager. Callers build intents with executeIntervention or removeIntervention, which
 * set the action and carry the package name as an extra; onStartCommand reads only the action.
 */
package com.lorberia.thrive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lorberia.thrive.common.interventions.InterventionManager;
import com.lorberia.thrive.helpers.DeviceEvents;

public class ThriveInterventionHandlerService extends Service {

    public static final String ACTION_EXECUTE_INTERVENTION = "com.lorberia.thrive.intent.action_intervene";
    public static final String ACTION_REMOVE_INTERVENTION = "com.lorberia.thrive.intent.action_removeintervene";
    public static String EXTRA_PACKAGENAME = "EXTRA_PACKAGENAME";
    private static String TAG = "InterventionService";
    private InterventionManager interventionManager;

    public ThriveInterventionHandlerService() {
    }

    public void onCreate() {
        // The manager is obtained once per service instance, before any start command arrives.
        interventionManager = InterventionManager.getInstance(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        Log.d(TAG, "onStartCommand");
        // Both this null case and every handled intent return START_NOT_STICKY, so the system does
        // not recreate the service after killing it.
        if (intent == null) return START_NOT_STICKY;
        // Only the execute action leads to an event; any other action returns without work.
        if (intent.getAction().equals(ACTION_EXECUTE_INTERVENTION))
            interventionManager.handleEvent(DeviceEvents.INTERVENE);
        return START_NOT_STICKY;
    }


    public static Intent executeIntervention(Context context, String packageName) {
        Intent i = new Intent(context, ThriveInterventionHandlerService.class);
        i.setAction(ACTION_EXECUTE_INTERVENTION);
        i.putExtra(EXTRA_PACKAGENAME, packageName);
        return i;
    }

    public static Intent removeIntervention(Context context,String packageName){
        Intent i = new Intent(context,ThriveInterventionHandlerService.class);
        i.setAction(ACTION_REMOVE_INTERVENTION);
        i.putExtra(EXTRA_PACKAGENAME,packageName);
        return i;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
