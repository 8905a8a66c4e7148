/*
 * Opens the splash activity as an intervention, ignoring the data and package name it is given.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;
import android.content.Intent;

import com.lorberia.thrive.SplashScreenActivity;
import com.lorberia.thrive.models.InterventionData;

public class InterventionLaunchApp implements Intervention{
    @Override
    public void executeIntervention(Context context, InterventionData interventionData, String packageName) {
        Intent i = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK is needed when the context is not an Activity; unlike the overlay's launch, no
        // CLEAR_TASK is set, so an existing task is kept.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
                Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(i);
    }
}
