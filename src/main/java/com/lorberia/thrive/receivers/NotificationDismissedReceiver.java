/*
 * Listens for the notification-dismissed broadcast and reports it to analytics as
 * uA_notificationDismissed, with the notification's type, id and title taken from the intent
 * extras. Broadcasts carrying any other action are ignored.
 */
package com.lorberia.thrive.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorberia.thrive.helpers.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Track the dismissal using the notification details carried by the intent.
        if ("com.lorberia.thrive.notification_dismissed".equals(intent.getAction())) {
            // A missing extra arrives as null for the two strings and 0 for the id instead of
            // failing.
            trackNotificationDismissedEvent(context,
                    intent.getExtras().getString("com.lorberia.thrive.notificationAction"),
                    intent.getExtras().getInt("com.lorberia.thrive.notificationId"),
                    intent.getExtras().getString("com.lorberia.thrive.notificationTitle"));
        }
    }

    private void trackNotificationDismissedEvent(Context context, String notificationType, int notificationId, String notificationText) {
        // Any exception while building or sending the event is swallowed, so trouble in analytics
        // cannot crash the receiver.
        try{
            Map<String, Object> eventProperties = new HashMap<String, Object>();
            eventProperties.put("notificationType", notificationType);
            eventProperties.put("notificationId", notificationId);
            eventProperties.put("notificationText", notificationText);
            AnalyticsManager.track(context, "uA_notificationDismissed", eventProperties);
        } catch (Exception ignored) {}
    }
}
