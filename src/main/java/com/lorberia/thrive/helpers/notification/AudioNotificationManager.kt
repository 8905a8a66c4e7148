/*
 * Drives the media notification. A PlayerNotificationManager is built once in init on its own
 * channel, with the previous/next and stop buttons turned off, and it is bound to the session
 * token so the notification controls the session. showNotificationForPlayer attaches a player,
 * which lets the library post the notification and keep it updated for that player;
 * hideNotification detaches it. Title, text, tap action and large icon are not read from the
 * player but from a MediaControllerCompat on the same session, so they change when the session's
 * metadata changes.
 */
package com.lorberia.thrive.helpers.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lorberia.thrive.R

/**
 * Shows the now-playing notification of MediaPlaybackService through ExoPlayer's
 * PlayerNotificationManager, on channel [NOW_PLAYING_CHANNEL_ID] with id
 * [NOW_PLAYING_NOTIFICATION_ID]. Title, text and icon come from the session's current metadata.
 */
class AudioNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    private val notificationManager: PlayerNotificationManager
    /**
     * Built from the same token as the notification, so the adapter below reads exactly the
     * metadata the session publishes.
     */
    private val mediaController = MediaControllerCompat(context, sessionToken)

    init {
        notificationManager = PlayerNotificationManager.createWithNotificationChannel(
            context,
            NOW_PLAYING_CHANNEL_ID,
            R.string.notification_channel_now_playing,
            R.string.notification_channel_now_playing_description,
            NOW_PLAYING_NOTIFICATION_ID,
            DescriptionAdapter(),
            notificationListener
        ).apply {
            setMediaSessionToken(sessionToken)
            setUseNavigationActions(false)
            setUseStopAction(false)
        }
    }

    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    fun hideNotification() {
        notificationManager.setPlayer(null)
    }

    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * The title must be non-null, so missing metadata or a missing title gives an empty
         * string.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            mediaController.metadata?.description?.title ?: ""

        override fun getCurrentContentText(player: Player): CharSequence? =
            mediaController.metadata?.description?.subtitle

        /**
         * Tapping the notification opens whatever activity the session registered; null leaves the
         * notification without a tap action.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaController.sessionActivity

        /**
         * The audio step puts a drawable resource id as the display icon uri.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            // The icon uri text is parsed as an integer resource id. A missing uri, or one that is
            // not a plain number such as a content uri, gives no large icon.
            val iconId = mediaController.metadata?.description?.iconUri?.toString()?.toIntOrNull()
                ?: return null
            val drawable = ContextCompat.getDrawable(context, iconId) ?: return null
            // Drawables with no intrinsic size report -1, a ColorDrawable for example. They are
            // then drawn on a 144 by 144 pixel bitmap instead.
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else LARGE_ICON_SIZE_PX
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else LARGE_ICON_SIZE_PX
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            // The bitmap is returned directly, so the callback is never used and the icon is ready
            // when the notification is built.
            drawable.draw(Canvas(bitmap))
            return bitmap
        }
    }

    private companion object {
        const val LARGE_ICON_SIZE_PX = 144
    }
}
