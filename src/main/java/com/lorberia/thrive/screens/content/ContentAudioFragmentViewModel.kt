/*
 * Connects the audio step's fragment to the media session. playMedia sends transport commands or
 * queues them, and three observers turn session updates into LiveData. A command that arrives
 * before the service connects waits in pendingPlay and runs when isConnected turns true. A
 * main-thread Handler re-posts checkPlaybackPosition to estimate the position from the session's
 * timestamped snapshot. The observers and the Handler loop start in init and are torn down only in
 * onCleared.
 */
package com.lorberia.thrive.screens.content

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.service.MediaPlaybackService

/**
 * View model of the meditation audio step: sends the downloaded audio to MediaPlaybackService
 * through [musicServiceConnection] and turns the session's state into the values the fragment
 * shows (playback state, now-playing duration, position polled every [POSITION_UPDATE_INTERVAL_MS]
 * ms, and whether audio is playing).
 */
class ContentAudioFragmentViewModel(
    private val musicServiceConnection: MusicServiceConnection
) : BaseViewModel() {

    /**
     * The part of the now-playing metadata the fragment uses.
     */
    class NowPlayingMetadata(val duration: Long)

    /**
     * Set only when the session's state number changes, so repeated identical updates do not
     * re-notify the fragment.
     */
    private val currentPlaybackState = MutableLiveData<Int>()
    private val mediaMetadata = MutableLiveData<NowPlayingMetadata>()
    /**
     * Starts at 0 and false, so the fragment has values before the first session update.
     */
    private val mediaPosition = MutableLiveData<Long>(0L)
    private val mediaPlaying = MutableLiveData<Boolean>(false)

    private var playbackState: PlaybackStateCompat = MusicServiceConnection.EMPTY_PLAYBACK_STATE
    /**
     * The uri last sent with playFromUri. While the session still holds it, playMedia toggles
     * instead of restarting. stopMedia clears it.
     */
    private var preparedUri: String? = null
    /**
     * Holds at most one deferred command; a second call before connection replaces the first.
     */
    private var pendingPlay: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        // A null update falls back to the empty state, so playbackState is never null.
        playbackState = it ?: MusicServiceConnection.EMPTY_PLAYBACK_STATE
        if (currentPlaybackState.value != playbackState.state)
            currentPlaybackState.value = playbackState.state
        // Buffering counts as playing, which is the same test playMedia uses to decide whether to
        // pause.
        val isPlaying = playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                playbackState.state == PlaybackStateCompat.STATE_BUFFERING
        if (mediaPlaying.value != isPlaying) mediaPlaying.value = isPlaying
    }

    private val nowPlayingObserver = Observer<MediaMetadataCompat?> { metadata ->
        val duration = metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L
        // The fragment divides by the duration, so only metadata with a known duration is passed on.
        if (metadata != null && duration > 0) {
            mediaMetadata.value = NowPlayingMetadata(duration)
        }
    }

    private val connectionObserver = Observer<Boolean> { connected ->
        if (connected == true) {
            // Runs the deferred command once and then drops it, so a later reconnect does not
            // replay it.
            pendingPlay?.invoke()
            pendingPlay = null
        }
    }

    /**
     * observeForever is needed because a ViewModel has no lifecycle owner; onCleared removes each
     * observer.
     */
    init {
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
        musicServiceConnection.isConnected.observeForever(connectionObserver)
        checkPlaybackPosition()
    }

    fun getCurrentPlaybackState(): LiveData<Int> = currentPlaybackState

    fun getMediaMetadata(): LiveData<NowPlayingMetadata> = mediaMetadata

    fun getMediaPosition(): LiveData<Long> = mediaPosition

    fun isMediaPlaying(): LiveData<Boolean> = mediaPlaying

    /**
     * Plays [media] from its file uri; if that media is already prepared it toggles instead:
     * a playing one is paused (when [pauseAllowed]) and a paused one resumes. [userFlow] goes to
     * the service, which uses it to decide the reward at the end.
     */
    fun playMedia(media: MediaMetadataCompat, pauseAllowed: Boolean, userFlow: String?) {
        // Media without a uri is ignored and nothing is queued.
        val uri = media.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) ?: return
        whenConnected {
            val controls = musicServiceConnection.transportControls
            val state = playbackState.state
            // Example: the same uri in STATE_PAUSED resumes with play(). The same uri after
            // STATE_STOPPED, or any other uri, starts over through playFromUri.
            val isPrepared = uri == preparedUri && state != PlaybackStateCompat.STATE_NONE &&
                    state != PlaybackStateCompat.STATE_STOPPED && state != PlaybackStateCompat.STATE_ERROR
            if (isPrepared) {
                if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                    // When pauseAllowed is false, a second tap on playing media does nothing.
                    if (pauseAllowed) controls.pause()
                } else {
                    controls.play()
                }
            } else {
                val extras = Bundle().apply {
                    putParcelable(MediaPlaybackService.CURRENT_PLAYING_METADATA, media)
                    putString(MediaPlaybackService.USER_FLOW, userFlow)
                }
                // isPrepared also needs a live state, so a second call made before the session
                // leaves STATE_NONE sends playFromUri again.
                preparedUri = uri
                controls.playFromUri(Uri.parse(uri), extras)
            }
        }
    }

    fun seekTo(positionMs: Int) {
        // A seek is not deferred: it is dropped while the service is disconnected.
        if (musicServiceConnection.isConnected.value == true)
            musicServiceConnection.transportControls.seekTo(positionMs.toLong())
    }

    fun stopMedia() {
        // Drops a queued play, so a later connection does not start audio after a stop.
        pendingPlay = null
        // stop is sent only when this model prepared something.
        if (musicServiceConnection.isConnected.value == true && preparedUri != null)
            musicServiceConnection.transportControls.stop()
        preparedUri = null
    }

    fun trackAudioEvents(event: String, message: String?) {
        try {
            val properties: MutableMap<String, Any> = HashMap()
            // A null message is sent as an empty string, and any analytics failure is swallowed so
            // playback is unaffected.
            properties["message"] = message ?: ""
            AnalyticsManager.track(mResourceProvider.mContext, event, properties)
        } catch (ignored: Exception) {
        }
    }

    private fun whenConnected(action: () -> Unit) {
        if (musicServiceConnection.isConnected.value == true) action()
        else pendingPlay = action
    }

    /**
     * Position is not pushed by the session, so it is worked out from the last state and the time
     * passed, and published while media plays or is paused (a stopped one keeps what the fragment
     * shows at the end).
     */
    private fun checkPlaybackPosition() {
        handler.postDelayed({
            val state = playbackState
            var position = state.position
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                // Example: a position of 5000 ms at the last update, 300 ms elapsed and speed 1.0
                // give 5300 ms. Paused and buffering states report their stored position
                // unchanged.
                val elapsed = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                position += (elapsed * state.playbackSpeed).toLong()
            }
            val inProgress = state.state == PlaybackStateCompat.STATE_PLAYING ||
                    state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PAUSED
            if (inProgress && mediaPosition.value != position) mediaPosition.value = position
            // Re-posts itself, so the loop runs until onCleared removes the Handler's callbacks.
            checkPlaybackPosition()
        }, POSITION_UPDATE_INTERVAL_MS)
    }

    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
        musicServiceConnection.isConnected.removeObserver(connectionObserver)
        // Stops the position loop; otherwise the posted runnable keeps this ViewModel referenced
        // from the main looper.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val POSITION_UPDATE_INTERVAL_MS = 100L
    }
}
