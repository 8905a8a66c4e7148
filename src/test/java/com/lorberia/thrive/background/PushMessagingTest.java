/*
 * Robolectric tests of the push messaging service, called directly with payloads and tokens. Only
 * tagged reminders that carry an id may produce a notification. Such a notification has a tap
 * intent to the splash screen carrying its id and details, and a delete intent that logs a
 * dismissal. Logged events are checked by searching the log under the "Thrive" tag. New
 * registration tokens are checked against an in-memory Firestore: a channel document for this
 * device and user is either created or updated, and a token already kept in shared preferences is
 * not written again.
 */
package com.lorberia.thrive.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.lorberia.thrive.SplashScreenActivity;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.service.CustomFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessagingTest {

    private Context context;
    private CustomFirebaseMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(CustomFirebaseMessagingService.class).create().get();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Clears the captured log so that tracked sees only this test's lines.
        ShadowLog.clear();
    }

    /**
     * Takes alternating keys and values, so ("tag", "REMINDER", "id", "2") puts tag=REMINDER and
     * id=2. An odd number of arguments makes keyValues[i + 1] throw ArrayIndexOutOfBoundsException
     * for the last key.
     */
    private static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2)
            bundle.putString(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    /**
     * A full reminder payload with the given id and title, a fixed body, the RITUAL_REMINDER
     * action and persistent set to "false".
     */
    private static RemoteMessage reminder(String id, String title) {
        return message("tag", "REMINDER", "id", id, "title", title, "body", "Time to breathe",
                "action", "RITUAL_REMINDER", "persistent", "false");
    }

    /**
     * True when any "Thrive" log line starts with "track " plus the event name and contains every
     * given part. With no parts only the prefix is checked, so "track a" would also match a line
     * for an event named "ab". The in-app update test calls it too.
     */
    public static boolean tracked(String event, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Thrive")) {
            boolean all = item.msg.startsWith("track " + event);
            for (String part : parts) all &= item.msg.contains(part);
            if (all) return true;
        }
        return false;
    }

    @Test
    public void reminderPushIsPostedOnTheReminderChannelAndItsTapOpensTheSplashWithItsExtras() {
        service.onMessageReceived(reminder("2", "Your ritual"));

        // The notification is posted under the payload's id, here 2.
        Notification notification = notifications.getNotification(2);
        assertNotNull(notification);
        assertEquals("reminder_notification", notification.getChannelId());
        assertEquals("Your ritual", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time to breathe", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(tracked("sR_notificationDelivered", "notificationId=2"));

        // Reads the intent wrapped by the tap PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra(AtomNotificationManager.INTENT_IS_NOTIFICATION, false));
        assertEquals(2, tap.getIntExtra(AtomNotificationManager.INTENT_NOTIFICATION_ID, 0));
        assertEquals("RITUAL_REMINDER", tap.getStringExtra(AtomNotificationManager.INTENT_NOTIFICATION_PURPOSE));
        assertEquals("Your ritual", tap.getStringExtra(AtomNotificationManager.INTENT_NOTIFICATION_TITLE));
    }

    @Test
    public void eachReminderTapCarriesItsOwnId() {
        service.onMessageReceived(reminder("2", "Your ritual"));
        service.onMessageReceived(reminder("3", "Ritual soon"));

        // Notification 3 must carry id 3 and its own title, showing that the second reminder's
        // PendingIntent does not reuse the first one's extras.
        Intent tap = shadowOf(notifications.getNotification(3).contentIntent).getSavedIntent();
        assertEquals(3, tap.getIntExtra(AtomNotificationManager.INTENT_NOTIFICATION_ID, 0));
        assertEquals("Ritual soon", tap.getStringExtra(AtomNotificationManager.INTENT_NOTIFICATION_TITLE));
    }

    @Test
    public void onlyReminderPayloadsArePosted() {
        // A non-reminder tag, a payload for the Intercom receiver and a reminder with no id must
        // all post nothing; the Intercom payload is handed to that client, which logs it.
        service.onMessageReceived(message("tag", "NEWS", "id", "7", "title", "Hello", "body", "Hi"));
        service.onMessageReceived(message("receiver", "intercom_sdk", "body", "A reply"));
        // A reminder without an id is dropped.
        service.onMessageReceived(message("tag", "REMINDER", "title", "No id", "body", "Hi"));

        assertEquals(0, notifications.size());
        assertTrue(ShadowLog.getLogsForTag("IntercomPushClient").get(0).msg.startsWith("push"));
    }

    @Test
    public void dismissingAReminderIsTrackedByTheReceiver() throws Exception {
        service.onMessageReceived(reminder("4", "Missed ritual"));

        // Sends the delete PendingIntent as a swipe-away would, then idles so the broadcast
        // receiver runs.
        notifications.getNotification(4).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tracked("uA_notificationDismissed", "notificationId=4",
                "notificationType=RITUAL_REMINDER", "notificationText=Missed ritual"));
    }

    private List<DocumentSnapshot> channels() {
        return FirebaseFirestore.getInstance().collection("channels").get().getResult().getDocuments();
    }

    private void signedInOnDevice(String deviceId) {
        // Empties the store, signs in as demo-user and sets ANDROID_ID, the value the service
        // writes as deviceID.
        FirebaseFirestore.resetStore();
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, false));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    /**
     * A channel with timestamps of 1 and status "logout", so a later update shows up in the status
     * and token fields.
     */
    private static Map<String, Object> channel(String deviceId, String token, String uid) {
        Map<String, Object> channel = new HashMap<>();
        channel.put("deviceID", deviceId);
        channel.put("deviceToken", token);
        channel.put("uid", uid);
        channel.put("createdAtMs", 1L);
        channel.put("updatedAtMs", 1L);
        channel.put("status", "logout");
        return channel;
    }

    @Test
    public void newTokenCreatesAChannelWhenTheDeviceHasNoneOfTheUsers() throws Exception {
        signedInOnDevice("device-new");
        // The device already has a channel, but it belongs to another user, so a second channel
        // must be created for demo-user.
        FirebaseFirestore.seedDocument("channels/ch-other", channel("device-new", "token-other", "other-user"));
        service.onNewToken("token-created");
        shadowOf(Looper.getMainLooper()).idle();

        List<DocumentSnapshot> channels = channels();
        assertEquals(2, channels.size());
        // The two documents can come back in either order, so the new one is whichever id is not
        // ch-other.
        DocumentSnapshot created = channels.get(0).getId().equals("ch-other") ? channels.get(1) : channels.get(0);
        assertEquals("device-new", created.get("deviceID"));
        assertEquals("token-created", created.get("deviceToken"));
        assertEquals("demo-user", created.get("uid"));
    }

    @Test
    public void newTokenUpdatesTheDevicesChannel() throws Exception {
        signedInOnDevice("device-known");
        // A channel for this device and user already exists. The new token replaces the old one in
        // place, no second document is written, and the status moves from "logout" to "logged_in".
        FirebaseFirestore.seedDocument("channels/ch-1", channel("device-known", "token-old", "demo-user"));

        service.onNewToken("token-updated");
        shadowOf(Looper.getMainLooper()).idle();

        List<DocumentSnapshot> channels = channels();
        assertEquals(1, channels.size());
        assertEquals("ch-1", channels.get(0).getId());
        assertEquals("token-updated", channels.get(0).get("deviceToken"));
        assertEquals("logged_in", channels.get(0).get("status"));
    }

    @Test
    public void aTokenAlreadyStoredIsNotWrittenAgain() {
        signedInOnDevice("device-same");
        // The token stored under FCM_TOKEN equals the incoming one, so no channel is written.
        // Using commit rather than apply makes the value visible before onNewToken runs.
        context.getSharedPreferences("com.atom.habit.gratitude.meditation", Context.MODE_PRIVATE)
                .edit().putString("FCM_TOKEN", "token-same").commit();

        service.onNewToken("token-same");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, channels().size());
    }
}
