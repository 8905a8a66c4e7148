/*
 * Singleton that turns device events into full-screen overlay interventions and limits how often
 * they appear. handleEvent updates the screen state and the last-intervention time. intervene
 * shows the overlay only if the time gap is long enough, the hour is before 23,
 * Utils.isApplicationInForeground() is false and the screen is on. An INTERVENE event skips all of
 * these checks. Every intervention goes through the one overlay built in the constructor, fed from
 * InterventionsConfigStore.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;
import android.util.Log;

import com.lorberia.thrive.helpers.DeviceEvents;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.service.ThriveInterventionHandlerService;
import com.lorberia.thrive.store.InterventionsConfigStore;

import java.util.Calendar;
import java.util.Date;

public class InterventionManager {
    private static InterventionManager interventionManager = null;
    private Context context;
    private String lastAccessedAppPackageName ;
    private long lastInterventionTime = 0;
    private boolean isScreenOn;
    private InterventionsConfigStore interventionsConfigStore ;
    /**
     * 300000 ms is five minutes between gated interventions.
     */
    private static long THRESHOLD_TIME_INTERVENTION_MS = 300000;
    private InterventionFullScreenOverlay interventionFullScreenOverlay;

    private InterventionManager(Context context) {
        this.context = context;
        this.isScreenOn = true;
        interventionsConfigStore = InterventionsConfigStore.getInstance(context);
        interventionFullScreenOverlay = new InterventionFullScreenOverlay(this.context);
    }

    /**
     * returns Instance of intervention manager
     */
    public static synchronized InterventionManager getInstance(Context context) {
        if (interventionManager == null) {
            interventionManager = new InterventionManager(context);
        }
        return interventionManager;
    }

    private boolean isInterventionTimeAboveThreshold() {
        long currentTime = System.currentTimeMillis();
        // A value of 0 means none yet or reset by SCREEN_OFF, and always passes. With the last at
        // 1,000,000 ms and now at 1,200,000, the gap of 200,000 is not above 300,000, so this
        // returns false.
        return lastInterventionTime == 0 || currentTime - lastInterventionTime > THRESHOLD_TIME_INTERVENTION_MS;
    }

    //Check if the hour is before 11pm
    private boolean isMorningTime() {
        // HOUR_OF_DAY runs from 0 to 23, so this is false only from 23:00 to 23:59; hour >= 0
        // always holds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return (hour < 23 && hour >= 0);
    }


    public void handleEvent(DeviceEvents event) {

        switch (event) {
            case SCREEN_ON: {
                this.isScreenOn = true;
                intervene();
                break;
            }
            case SCREEN_OFF: {
                this.isScreenOn = false;
                // Clearing the time lets the next SCREEN_ON intervene at once, subject to the
                // other checks.
                resetLastInterventionTime();
                break;
            }
            case INTERVAL: {
                intervene();
                break;
            }
            case INTERVENE: {
                // Skips the time, hour, foreground and screen checks and leaves
                // lastInterventionTime unchanged.
                showFullScreenOverlay("XX");
                break;
            }

        }
    }

    private void resetLastInterventionTime(){
        lastInterventionTime = 0;
    }

    private void intervene(){
        if(isInterventionTimeAboveThreshold() && isMorningTime() && (!Utils.isApplicationInForeground()) && isScreenOn){
            interventionFullScreenOverlay.executeIntervention(context,interventionsConfigStore.getInterventionData(),"XYZ");
            // The time is recorded even if executeIntervention showed nothing, for example without
            // overlay permission, so the next gated attempt waits another five minutes.
            lastInterventionTime = System.currentTimeMillis();
        }
    }

    private void showFullScreenOverlay(String packageName){
        interventionFullScreenOverlay.executeIntervention(context,interventionsConfigStore.getInterventionData(),packageName);
    }


    private void checkAppChanged() {
        String currentPackage = "XYZ";
        Log.d("InterventionService", "Package: " + currentPackage);
        currentPackage.equalsIgnoreCase(lastAccessedAppPackageName);
        context.startService(ThriveInterventionHandlerService.executeIntervention(context,currentPackage));
        lastAccessedAppPackageName = currentPackage;
    }

    private void lockedAppOpened(String packageName) {
        Log.d("InterventionService", "Lock Package: " + packageName);
    }

    private void lockedAppClosed(String packageName) {
        Log.d("InterventionService", "Unlock Package: " + packageName);
    }}
