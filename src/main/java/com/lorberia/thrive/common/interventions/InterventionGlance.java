/*
 * Posts a notification, titled from the intervention data, saying a listed app was opened.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.models.InterventionData;

public class InterventionGlance implements Intervention{
    /**
     * Nothing here assigns it, so it stays 0 and the notification is posted on every call.
     */
    private static int THRESHOLD_GLANCES_NTF = 0;

    @Override
    public void executeIntervention(Context context , InterventionData interventionData , String packageName) {
        if(THRESHOLD_GLANCES_NTF <= 0){
            // shouldPersonalize always returns true, so the text always begins with "Hey, you've";
            // the package name argument is not used.
            AtomNotificationManager.sendNotification(context,AtomNotificationManager.createNotification(
                    context, interventionData.getTitle(), ((shouldPersonalize()) ? "Hey, you've" : "You've")
                            + " opened up a black listed application 0timestoday",
                    context.getString(R.string.channel_id),false), AtomNotificationManager.NOTIFICATION_ID_INTERVENTION);
        }
    }

    private boolean shouldPersonalize() {
        return true;
    }
}
