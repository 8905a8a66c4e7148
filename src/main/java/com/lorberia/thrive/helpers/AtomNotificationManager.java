package com.lorberia.thrive.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorberia.thrive.R;
import com.lorberia.thrive.SplashScreenActivity;
import com.lorberia.thrive.receivers.NotificationDismissedReceiver;

/**
 * Builds, posts and cancels this app's notifications; a tap opens SplashScreenActivity and a
 * swipe-away broadcasts to NotificationDismissedReceiver, both carrying the same id, purpose and
 * title extras.
 */
public class AtomNotificationManager {

    /**
     * Extra keys read back by the splash screen and the dismiss receiver, so renaming one here
     * breaks the reader side too.
     */
    public static final String INTENT_IS_NOTIFICATION = "com.lorberia.thrive.is_notification";
    public static final String INTENT_NOTIFICATION_ID = "com.lorberia.thrive.notificationId";
    public static final String INTENT_NOTIFICATION_PURPOSE = "com.lorberia.thrive.notificationAction";
    public static final String INTENT_NOTIFICATION_TITLE = "com.lorberia.thrive.notificationTitle";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.lorberia.thrive.notification_dismissed";

    /**
     * Notification ids double as the notify/cancel key, so each kind of notification replaces only
     * its own earlier one; two kinds sharing an id would overwrite each other.
     */
    public static int NOTIFICATION_ID_INTERVENTION = 1;
    public static int NOTIFICATION_ID_RITUAL_REMINDER = 2;
    public static int NOTIFICATION_ID_RITUAL_REMINDER_BEFORE_TIME = 3;
    public static int NOTIFICATION_ID_RITUAL_REMINDER_AFTER_TIME = 4;
    public static int NOTIFICATION_ID_AUDIO_COMPLETE = 5;



    /**
     * Called before every build, so the channel exists before a notification is posted to it;
     * creating an existing channel id again does not change its importance.
     */
    private static void createNotificationChannel(Context context, String channelId) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            // High importance lets these notifications appear as heads-up on API 26 and above.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Older form whose tap intent carries only the is-notification flag, with no id, purpose or
     * title, and which sets no dismiss intent.
     */
    @Deprecated
    public static Notification createNotification(Context context, String title, String message, String channelId, boolean cancelable) {

        Intent intent = getNotificationIntent(context);

        createNotificationChannel(context, channelId);
        // Request code 0 and no flags, so every notification built this way shares one
        // PendingIntent and a later call does not refresh the extras of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        Resources res = context.getResources();

        Notification notification = builder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_heartbeat)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setColor(res.getColor(R.color.colorPrimaryDark))
                .setOngoing(cancelable)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .build();
        return notification;
    }

    /**
     * Create a notification from app
     *
     * @param context             app context
     * @param channelId           if android version is more than O
     * @param cancelable          passed to setOngoing
     * @param notificationTitle   notification title
     * @param notificationContent notification body
     * @param notificationId      notification id
     * @return notification
     */
    public static Notification createNotification(Context context, String notificationTitle, String notificationContent,
                                                  String channelId, boolean cancelable, String notificationPurpose, int notificationId) {

        // The channel must exist before the builder posts to it on API 26 and above.
        createNotificationChannel(context, channelId);

        /*
         * If notification is clicked, it will redirect to the activity
         * that is responsible for showing the activity for it
         */
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, getNotificationIntent(context, notificationId, notificationPurpose, notificationTitle), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;

        // The channel-id constructor exists only from API 26; older versions use the
        // single-argument form and ignore the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        Resources res = context.getResources();
        return builder
                .setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.ic_heartbeat)
                .setContentText(notificationContent)
                .setContentIntent(pendingIntent)
                .setColor(res.getColor(R.color.colorPrimaryDark))
                .setOngoing(cancelable)
                .setAutoCancel(true)
                .setDeleteIntent(createOnDismissedIntent(context, notificationId, notificationPurpose, notificationTitle))
                .setStyle(new Notification.BigTextStyle().bigText(notificationContent))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .build();
    }

    /**
     * Create a notification with custom collapsed and expanded views
     *
     * @param context             app context
     * @param channelId           if android version is more than O
     * @param notificationTitle   notification title
     * @param notificationContent notification body
     * @return notification
     */
    public static Notification createNotification(Context context, String notificationTitle, String notificationContent,
                                                  String channelId, String notificationPurpose, int notificationID,
                                                  String bannerImageBitmap, int views) {

        // The cast assumes the named drawable is a bitmap; a vector or other drawable type throws
        // ClassCastException here, and a null lookup throws on getBitmap.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) Utils.getDrawable(context, bannerImageBitmap);
        // The collapsed layout is fixed while the expanded one comes from the caller, and both
        // must contain iv_tree, tv_sub_title and tv_content.
        RemoteViews collapsedRemoteView = new RemoteViews(context.getPackageName(), R.layout.layout_audio_completion_collapse_notification);
        collapsedRemoteView.setImageViewBitmap(R.id.iv_tree, bitmapDrawable.getBitmap());
        collapsedRemoteView.setTextViewText(R.id.tv_sub_title, notificationTitle);
        collapsedRemoteView.setTextViewText(R.id.tv_content, notificationContent);

        RemoteViews expandRemoteView = new RemoteViews(context.getPackageName(), views);
        expandRemoteView.setImageViewBitmap(R.id.iv_tree, bitmapDrawable.getBitmap());
        expandRemoteView.setTextViewText(R.id.tv_sub_title, notificationTitle);
        expandRemoteView.setTextViewText(R.id.tv_content, notificationContent);

        createNotificationChannel(context, channelId);

        /*
         * If notification is clicked, it will redirect to the activity
         * that is responsible for showing the activity for it
         */
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID,
                getNotificationIntent(context, notificationID, notificationPurpose, notificationTitle),
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder androidCompatBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_heartbeat)
                .setContentText(notificationContent)
                .setContentIntent(pendingIntent)
                .setContentTitle(notificationTitle)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setDeleteIntent(createOnDismissedIntent(context, notificationID, notificationPurpose, notificationTitle))
                .setCustomContentView(collapsedRemoteView)
                .setCustomBigContentView(expandRemoteView)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        // The decorated style keeps the system header, icon and actions around the custom views.
        androidCompatBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        return androidCompatBuilder
                .build();
    }

    /**
     * Deep Link notification Intent
     *
     * @param context app context
     */
    @Deprecated
    private static Intent getNotificationIntent(Context context) {
        // Launcher action and category make the tap enter through the splash screen the same way a
        // launch from the home screen does.
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra(INTENT_IS_NOTIFICATION, true);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    /**
     * Send notification created by app in the drawer
     *
     * @param context      context
     * @param notification notification object
     * @param notificationId notification id
     */
    public static void sendNotification(Context context, Notification notification, int notificationId) {
        // Posting with an id that is already showing replaces that notification rather than adding
        // a second one.
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    /**
     * Remove notification from drawer
     *
     * @param context         context
     * @param notificationId notification ID
     */
    public static void removeNotification(Context context, int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }

    /**
     * Broadcast sent to NotificationDismissedReceiver when the notification is dismissed
     */
    private static PendingIntent createOnDismissedIntent(Context context, int notificationId, String notificationPurpose,
                                                         String title) {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.setAction(ACTION_NOTIFICATION_DISMISSED);
        intent.putExtra(INTENT_NOTIFICATION_ID, notificationId);
        intent.putExtra(INTENT_NOTIFICATION_PURPOSE, notificationPurpose);
        intent.putExtra(INTENT_NOTIFICATION_TITLE, title);

        // The notification id is the request code, so each id gets its own dismiss PendingIntent;
        // a later notification of one id updates its extras.
        return PendingIntent.getBroadcast(context.getApplicationContext(),
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Deep Link notification Intent
     *
     * @param context app context
     */
    private static Intent getNotificationIntent(Context context, int notificationId, String notificationPurpose,
                                                String title) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra(INTENT_IS_NOTIFICATION, true);
        intent.putExtra(INTENT_NOTIFICATION_ID, notificationId);
        intent.putExtra(INTENT_NOTIFICATION_PURPOSE, notificationPurpose);
        intent.putExtra(INTENT_NOTIFICATION_TITLE, title);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    /**
     * Notification checker if app level notifications are enabled or not
     *
     * @param context app context
     * @param chanelID if android version is O and above
     * @return true if notifications enabled from user
     * else false.
     */
    public static boolean isNotificationsEnabled(Context context, String chanelID) {
        // On API 26 and above a user can block one channel while app notifications stay on, so
        // both levels are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            boolean _enabled = notificationManager.areNotificationsEnabled();
            if (!_enabled)
                return _enabled;

            NotificationChannel _channel = notificationManager.getNotificationChannel(chanelID);

            // A channel that has not been created yet counts as enabled, because the app-level
            // switch already passed.
            if (_channel == null)
                return _enabled;
            // Only importance NONE counts as blocked; any other level is treated as enabled.
            return !(_channel.getImportance() == NotificationManager.IMPORTANCE_NONE);
        } else {
            NotificationManagerCompat c = NotificationManagerCompat.from(context);
            return c.areNotificationsEnabled();
        }
    }
}
