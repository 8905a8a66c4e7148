/*
 * Shows a full-screen overlay on request and turns each of its button and timer callbacks into an
 * action. One FullScreenOverlay is built with this object as its listener, so executeIntervention
 * and every callback share it and the stored context. Each callback ends in hideIntervention, some
 * after starting the splash activity, the home screen or a device lock.
 */
package com.lorberia.thrive.common.interventions;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;

import com.lorberia.thrive.SplashScreenActivity;
import com.lorberia.thrive.common.interventions.overlays.FullScreenOverlay;
import com.lorberia.thrive.common.permission.PermissionUtil;
import com.lorberia.thrive.models.InterventionData;

public class InterventionFullScreenOverlay implements Intervention, FullScreenOverlay.OnClickListener {
    /**
     * Private, static and never assigned here, so it stays 0 and the check always passes; only the
     * overlay permission decides whether the overlay appears.
     */
    private static int THRESHOLD_INTERSTITIAL_OVR = 0;
    private FullScreenOverlay fullScreenOverlay;
    private Context context;

    public InterventionFullScreenOverlay(Context context) {
        this.context = context;
        fullScreenOverlay = new FullScreenOverlay(context, this);
    }



    @Override
    public void executeIntervention(Context context, InterventionData interventionData, String packageName) {
        if (PermissionUtil.isOverlayPermissionEnabled(context) && THRESHOLD_INTERSTITIAL_OVR <= 0) {
            fullScreenOverlay.showOverlay(30000L);
        }
    }

    public void removeIntervention() {
        hideIntervention();
    }

    private void hideIntervention() {
        fullScreenOverlay.removeOverlay(context);
    }

    @Override
    public void onSucceedListener() {
        launchAPP();
    }

    private void launchAPP() {
        Intent i = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK lets a non-activity context start the activity and CLEAR_TASK replaces the task
        // it would join; NO_HISTORY and EXCLUDE_FROM_RECENTS keep it out of the back stack and the
        // recents list.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
                Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        // Removed after the launch so the overlay does not cover the activity it just opened.
        hideIntervention();
    }

    @Override
    public void onCancelListener() {
        hideIntervention();
    }

    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
        hideIntervention();
    }

    @Override
    public void onCountDownFinish() {
        hideIntervention();
    }

    @Override
    public void onLockScreenClicked() {
        // Locks the device only when device-admin rights are granted; without them the tap just
        // removes the overlay.
        if (PermissionUtil.isAdminPermissionEnabled(context)) {
            DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            mDevicePolicyManager.lockNow();
        }

        hideIntervention();
    }

    @Override
    public void onSettingsClicked() {
        launchAPP();
    }
}
