package com.lorberia.thrive.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.lorberia.thrive.R
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment
import com.lorberia.thrive.helpers.AtomNotificationManager
import com.lorberia.thrive.helpers.PackageValidator
import com.lorberia.thrive.helpers.RewardHelper
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.helpers.notification.AudioNotificationManager
import com.lorberia.thrive.media.MusicSource

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Media browser service that plays audio through ExoPlayer and exposes it via a media session.
 */
class MediaPlaybackService : MediaBrowserServiceCompat() {
    private var isForegroundService = false
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var notificationManager: AudioNotificationManager
    private var packageValidator: PackageValidator? = null
    protected lateinit var mediaSessionConnector: MediaSessionConnector
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    private val currentPlaylistItems: MutableList<MediaMetadataCompat> = mutableListOf()
    private lateinit var currentPlayer: Player
    private lateinit var mediaSource: MusicSource
    private val remoteJsonSource: Uri =
        Uri.parse("https://storage.googleapis.com/uamp/catalog.json")
    private var userFlow: String? = null

    private val atomAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private val playerListener = PlayerEventListener()

    private val exoPlayer: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(this@MediaPlaybackService).build().apply {
            // Remember to set the audio attributes on the Atom.
            setAudioAttributes(atomAudioAttributes, true)
            setHandleAudioBecomingNoisy(true)
            addListener(playerListener)
        }
    }

    override fun onCreate() {
        super.onCreate()

        //need to create an intent to specify the dtn that can be pressed to launch the app
        val intent = Intent(baseContext, SplashScreenActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        mediaSession =
            MediaSessionCompat(baseContext, LOG_TAG).apply {
                setSessionActivity(pendingIntent)
                isActive = true
            }

        sessionToken = mediaSession.sessionToken

        /**
         * The notification manager will use our player and media session to decide when
         * to post notifications. When notifications are posted or removed our listener
         * will be called, this allows us to promote the service to foreground (required
         * so that we're not killed if the main UI is not visible).
         */
        notificationManager = AudioNotificationManager(
            this,
            mediaSession.sessionToken,
            PlayerNotificationListener()
        )

        // The media session connector connects Media Session and Player together. The
        // Media Session and player are the main two components that need to communicate
        // with each other to do playback using ExoPlayer
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlaybackPreparer(AudioPlaybackPreparer())
        mediaSessionConnector.setQueueNavigator(object :
            TimelineQueueNavigator(mediaSession) {
            override fun getMediaDescription(
                player: Player,
                windowIndex: Int
            ): MediaDescriptionCompat {
                return currentPlaylistItems[windowIndex].description
            }
        })

        switchToPlayer(
            previousPlayer = null,
            newPlayer = exoPlayer
        )
        notificationManager.showNotificationForPlayer(currentPlayer)

        packageValidator =
            PackageValidator(
                this,
                R.xml.allowed_media_browser_callers
            )
    }

    override fun onDestroy() {
        mediaSession.run {
            isActive = false
            release()
        }
        serviceJob.cancel()
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        super.onDestroy()
    }

    private fun getMediaMetaDataItem(): MediaMetadataCompat {
        return MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "1")
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Awareness of Breath")
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Subtitle")
            .putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                "/data/user/0/com.lorberia.thrive/cache/mindfulness_session_1_4m.mp3"
            )
            .build()
    }

    inner class AudioPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {
        override fun onPrepareFromUri(
            uri: Uri,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {
            extras?.let {
                val metadata = it.getParcelable<MediaMetadataCompat>(CURRENT_PLAYING_METADATA)
                userFlow = it.getString(USER_FLOW)
                // The new track replaces the last one, so the queue navigator's window 0 shows it.
                metadata?.let { item ->
                    currentPlaylistItems.clear()
                    currentPlaylistItems.add(item)
                }
            }
            currentPlayer.playWhenReady = playWhenReady
            currentPlayer.stop(true)
            val mediaSource = extractMediaSourceFromUri(uri)
            exoPlayer.prepare(mediaSource)
            exoPlayer.seekTo(0, C.TIME_UNSET)
        }

        /**
         * This method takes metadata item and returns a list of media items that should be played.
         */
        private fun buildPlaylist(item: MediaMetadataCompat): List<MediaMetadataCompat> =
            mediaSource.filter {
                it.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ==
                        item.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
            }.sortedBy { it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) }

        override fun getSupportedPrepareActions(): Long =
            PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                    PlaybackStateCompat.ACTION_PLAY_FROM_URI

        override fun onPrepare(playWhenReady: Boolean) = Unit

        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) = Unit

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) =
            Unit

        override fun onCommand(
            player: Player,
            controlDispatcher: ControlDispatcher,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ) = false
    }

    /**
     * View [MediaBrowserServiceCompat.onGetRoot] to understand about this.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        return MediaBrowserServiceCompat.BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        if (MY_EMPTY_MEDIA_ROOT_ID == parentMediaId) {
            result.sendResult(Collections.emptyList())
        }
    }


    /**
     * Creates a progressive [MediaSource] that plays the media at the given uri.
     */
    private fun extractMediaSourceFromUri(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(this, "atom.exo")
        ).createMediaSource(uri)
    }

    /**
     * Listen for notification events.
     */
    private inner class PlayerNotificationListener :
        PlayerNotificationManager.NotificationListener {
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopForeground(true)
            isForegroundService = false
            stopSelf()
        }

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            if (ongoing && !isForegroundService) {
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MediaPlaybackService.javaClass)
                )

                startForeground(notificationId, notification)
                isForegroundService = true
            }
        }
    }

    /**
     * Switches playback to [newPlayer], carrying over the playlist state of [previousPlayer]
     * if there is one.
     */
    private fun switchToPlayer(previousPlayer: Player?, newPlayer: Player) {
        if (previousPlayer == newPlayer) {
            return
        }
        currentPlayer = newPlayer
        if (previousPlayer != null) {
            val playbackState = previousPlayer.playbackState
            if (currentPlaylistItems.isEmpty()) {
                // We are joining a playback session. Loading the session from the new player is
                // not supported, so we stop playback.
                currentPlayer.stop(true)
            } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                preparePlaylist(
                    metadataList = currentPlaylistItems,
                    itemToPlay = currentPlaylistItems[previousPlayer.currentWindowIndex],
                    playWhenReady = previousPlayer.playWhenReady,
                    playbackStartPositionMs = previousPlayer.currentPosition
                )
            }
        }
        mediaSessionConnector.setPlayer(newPlayer)
        previousPlayer?.stop(true)
    }

    private fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {
        // Set playWhenReady before prepare() to start loading the source immediately.
        currentPlayer.playWhenReady = playWhenReady
        currentPlayer.stop(true)

        // Placeholder uri; the playlist items are not used to build the source.
        val dummyUri = Uri.EMPTY
        val mediaSource = extractMediaSourceFromUri(dummyUri)
        exoPlayer.prepare(mediaSource)
        exoPlayer.seekTo(0, playbackStartPositionMs)
    }

    /**
     * Listen for events from ExoPlayer.
     */
    private inner class PlayerEventListener : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING,
                Player.STATE_READY -> {
                    notificationManager.showNotificationForPlayer(currentPlayer)
                    if (playbackState == Player.STATE_READY) {
                        if (!playWhenReady) {
                            // If playback is paused we remove the foreground state which allows the
                            // notification to be dismissed. An alternative would be to provide a "close"
                            // button in the notification which stops playback and clears the mediaSession.
                            stopForeground(false)
                        }
                    }
                }
                Player.STATE_ENDED -> {
                    //marks completion of daily tasks
                    if (!RewardHelper.isDayCompletionMarked(userFlow) ||
                        RewardHelper.isFlowInitiatedFromGame(userFlow)
                    ) {
                        RewardHelper.giveReward(applicationContext)
                    }
                    notificationManager.hideNotification()
                    if (!Utils.isApplicationInForeground()) {
                        showCompleteNotification()
                    }
                }
                else -> {
                    notificationManager.hideNotification()
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            val message = when (error.type) {
                ExoPlaybackException.TYPE_RENDERER -> {
                    Log.e(LOG_TAG, "TYPE_RENDERER: ${error.rendererException.message}")
                    R.string.generic_error
                }
                ExoPlaybackException.TYPE_SOURCE -> {
                    Log.e(LOG_TAG, "TYPE_SOURCE: ${error.sourceException.message}")
                    R.string.error_media_not_found
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    Log.e(LOG_TAG, "TYPE_UNEXPECTED: ${error.unexpectedException.message}")
                    R.string.generic_error
                }
                ExoPlaybackException.TYPE_REMOTE -> {
                    Log.e(LOG_TAG, "TYPE_REMOTE: ${error.message}")
                    R.string.generic_error
                }
                else -> {
                    R.string.generic_error
                }
            }
            Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
        }

    }

    private fun showCompleteNotification() {
        val notification: Notification? = AtomNotificationManager.createNotification(
            applicationContext, NOTIFICATION_TITLE, NOTIFICATION_SUB_TITLE,
            ContentAudioFragment.AUDIO_CHANNEL_ID, "", AtomNotificationManager.NOTIFICATION_ID_AUDIO_COMPLETE,
            RewardHelper.treeUri, R.layout.layout_audio_completion_notification
        )
        AtomNotificationManager.sendNotification(
            applicationContext, notification,
            AtomNotificationManager.NOTIFICATION_ID_AUDIO_COMPLETE
        )
    }

    companion object {
        private const val LOG_TAG = "MediaPlaybackService"

        const val CURRENT_PLAYING_METADATA = "current_playing_metdata"
        const val USER_FLOW = "user_flow"
        private const val NOTIFICATION_TITLE = "Your tree has grown"
        private const val NOTIFICATION_SUB_TITLE = "Meditation Completed"
        const val NETWORK_FAILURE = "com.lorberia.thrive.service.NETWORK_FAILURE"

        /**
         * This is the code for our root id for an empty browser. By specifying this as the root id,
         * the system will call [onLoadChildren] and get an empty list.
         */
        private const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"
    }
}
