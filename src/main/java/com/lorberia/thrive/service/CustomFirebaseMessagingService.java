/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. onMessageReceived passes
 * one message to as many as three handlers: a shown notification for a notification payload, a
 * reminder notification plus an analytics event when the data tag is REMINDER, and the Intercom
 * client when it recognises the data as its own. onNewToken forwards the token to Intercom. When
 * the token differs from the one stored under FCM_TOKEN_KEY, it updates this Android ID's Channel
 * record, or creates one if none exists. The token is stored as synced only inside the store's
 * completion callbacks.
 */
package com.lorberia.thrive.service;

import android.app.Notification;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.Channel;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.user.ChannelStore;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Notification channel id used for every reminder built by sendReminderNotification.
     */
    public static String REMINDER_CHANNEL_ID = "reminder_notification";
    /**
     * Shared-preferences key for the last token saved to the channel record; compared in
     * isFCMTokenSyncToServerRequired.
     */
    private static final String FCM_TOKEN_KEY = "FCM_TOKEN";
    /**
     * Assigned in onNewToken before use; onMessageReceived never reads it.
     */
    private ChannelStore channelStore;
    /**
     * One client per service instance, used both to route Intercom pushes and to register new
     * tokens with Intercom.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    public CustomFirebaseMessagingService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> payload;
        // Both Exception and Error are caught, so a parsing failure, such as a missing or
        // non-numeric "id", is logged here.
        try {
            // Check if message contains a data payload.
            payload = message.getData();
            if (payload.size() > 0) {
                // Customer.io delivery fields are read but not used
                final String deliveryId = payload.get("CIO-Delivery-ID");
                final String deliveryToken = payload.get("CIO-Delivery-Token");
            }
            // Check if message contains a notification payload.
            if (message.getNotification() != null) {
                handleNotification(message.getNotification());
            }
            // Reminders are built from data fields rather than the notification payload, so a
            // single message can take both this branch and the one above.
            if (!Utils.isEmpty(payload.get("tag")) && "REMINDER".equals(payload.get("tag"))) {
                sendReminderNotification(message.getData());
            }
            // Checked independently of the branches above; the Intercom client decides from the
            // data map whether the push belongs to it.
            if(this.intercomPushClient.isIntercomPush(payload)) {
                this.intercomPushClient.handlePush(this.getApplication(), payload);
            }

        } catch (Exception | Error error) {
            CrashLogger.INSTANCE.logMessage("Failed to Parse and Display Notification");
        }
    }

    /**
     * Shows a non-persistent notification on whatever channel id the sender put in the
     * notification payload.
     */
    private void handleNotification(RemoteMessage.Notification notification) {
        AtomNotificationManager.createNotification(
                this,
                notification.getTitle(),
                notification.getBody(),
                notification.getChannelId(),
                false
        );
    }

    /**
     * Builds the notification with the data id, posts it under that id, then reports delivery;
     * persistent is false unless the field reads "true" ignoring case, since Boolean.parseBoolean
     * treats null or any other text as false.
     */
    private void sendReminderNotification(Map<String, String> data) {
        Notification notification = AtomNotificationManager.createNotification(
                this,
                data.get("title"),
                data.get("body"),
                REMINDER_CHANNEL_ID,
                Boolean.parseBoolean(data.get("persistent")),
                data.get("action"),
                Integer.parseInt(data.get("id"))
        );
        AtomNotificationManager.sendNotification(
                this,
                notification,
                Integer.parseInt(data.get("id"))
        );
        // send notification delivered event
        try {
            // Analytics failures are swallowed here, so a reporting error cannot reach the outer
            // catch after the notification has already been posted.
            trackNotificationDelivered(data.get("action"), data.get("title"), Integer.parseInt(data.get("id")));
        } catch (Exception exception) {
        }
    }

    /**
     * Sends sR_notificationDelivered with the action as notificationType; e.g. action "journal",
     * title "Time to reflect", id 42 gives {notificationType=journal, notificationId=42,
     * notificationText=Time to reflect}.
     */
    private void trackNotificationDelivered(String notificationType, String notificationText, int notificationId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("notificationType", notificationType);
            map.put("notificationId", notificationId);
            map.put("notificationText", notificationText);
            AnalyticsManager.track(this, "sR_notificationDelivered", map);
        } catch(Exception exception) {
        }
    }

    /**
     * True when no token is stored or the stored one differs: stored "abc" and new "abd" gives
     * true, stored "abc" and new "abc" gives false.
     */
    private boolean isFCMTokenSyncToServerRequired(String token) {
        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(this);
        String existingToken = sharedPrefManager.getString(this, FCM_TOKEN_KEY);
        return existingToken == null || !existingToken.equals(token);
    }

    @Override
    public void onNewToken(final String deviceToken) {
        channelStore = ChannelStore.getInstance();
        final SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(this);
        final String androidID = Utils.getAndroidID(this);
        // Without a signed-in Firebase user nothing happens, not even the Intercom registration,
        // so the token is neither sent nor stored.
        if (Utils.isNull(FirebaseAuth.getInstance().getUid())) {
            return;
        }
        // Intercom receives each token for a signed-in user, ahead of and regardless of the
        // duplicate check below.
        intercomPushClient.sendTokenToIntercom(this.getApplication(), deviceToken);
        // check if its really required to send the token again
        if (!isFCMTokenSyncToServerRequired(deviceToken)) {
            return;
        }
        final CustomFirebaseMessagingService context = this;
        // One-slot array so the anonymous listener can hold the fetched channel, since a captured
        // local must be effectively final.
        final Channel[] channelObj = new Channel[1];
        channelStore.getChannelData(androidID, new ChannelStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {

            }

            @Override
            public void onChannelDataFetch(Channel channel) {
                // An existing channel for this Android ID keeps its identity and gets the new
                // token and the LOGGED_IN status.
                if (channel != null) {
                    channelObj[0] = channel;
                    channelObj[0].setDeviceToken(deviceToken);
                    channelObj[0].setStatus(ChannelStatus.LOGGED_IN.toString());
                    channelStore.updateChannelData(channelObj[0], new ChannelStore.OnCompleteListener() {
                        @Override
                        public void onCompleteListener() {
                            // set the sync success true
                            sharedPrefManager.setString(context, FCM_TOKEN_KEY, deviceToken);
                        }

                        @Override
                        public void onChannelDataFetch(Channel channel) {
                        }
                    }, context);
                } else {
                    // No channel found, so a new one is created from a random UUID as its id, the
                    // Android ID and the token.
                    Channel channel1 = new Channel(UUID.randomUUID().toString(), androidID, deviceToken);
                    channelStore.createChannelData(channel1, new ChannelStore.OnCompleteListener() {
                        @Override
                        public void onCompleteListener() {
                            sharedPrefManager.setString(context, FCM_TOKEN_KEY, deviceToken);
                        }

                        @Override
                        public void onChannelDataFetch(Channel channel) {
                        }
                    }, context);
                }
            }
        });
    }
}
