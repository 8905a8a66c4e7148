/*
 * Construction starts the connection at once: the media browser is built last and connect() is
 * called on it. onConnected later creates a controller from the browser's session token and
 * registers the controller callback. From then on, session changes flow from that callback into
 * the LiveData fields. A suspended connection or a destroyed session unregisters the callback,
 * drops the controller and sets isConnected to false. All updates use postValue, so callbacks from
 * any thread reach observers on the main thread.
 */
package com.lorberia.thrive.media

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * Client side of MediaPlaybackService: connects a media browser to the service component and,
 * once connected, follows the session through a media controller. State is published as LiveData
 * so view models can observe it; commands go out through [transportControls].
 */
class MusicServiceConnection(context: Context, serviceComponent: ComponentName) {

    val isConnected = MutableLiveData<Boolean>(false)

    /**
     * Starts as EMPTY_PLAYBACK_STATE rather than null, and null states from the session are
     * replaced by it, so observers always receive a state object.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>(EMPTY_PLAYBACK_STATE)

    val nowPlaying = MutableLiveData<MediaMetadataCompat?>(null)

    private var mediaController: MediaControllerCompat? = null

    private val controllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.postValue(metadata)
        }

        override fun onSessionDestroyed() {
            // Handled like a lost connection, so transportControls throws until a new connection
            // is made.
            connectionCallback.onConnectionSuspended()
        }
    }

    private val connectionCallback: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(controllerCallback)
            }
            // The controller callback only reports later changes, so the current state and
            // metadata are copied right after connecting.
            playbackState.postValue(mediaController?.playbackState ?: EMPTY_PLAYBACK_STATE)
            nowPlaying.postValue(mediaController?.metadata)
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            mediaController?.unregisterCallback(controllerCallback)
            mediaController = null
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
        }
    }

    /**
     * Declared after both callbacks because property initializers run in order; if declared
     * earlier, it would receive a null connectionCallback. connect() is asynchronous, so
     * onConnected, which reads this property, only runs once the property is set.
     */
    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(context, serviceComponent, connectionCallback, null)
        .apply { connect() }

    /**
     * Controls of the connected session; only valid once [isConnected] is true.
     */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController?.transportControls
            ?: throw IllegalStateException("Media service is not connected")

    companion object {
        // Shared placeholder with state NONE, position 0 and speed 0, used whenever the session
        // gives no state.
        val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build()
    }
}
