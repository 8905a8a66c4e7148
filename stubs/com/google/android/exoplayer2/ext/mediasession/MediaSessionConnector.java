// Stand-in for ExoPlayer's mediasession extension at 2.14.2 (extension-mediasession, not served):
// joins a MediaSessionCompat and a Player. The session's play, pause, seek, stop and play-from-uri
// requests are forwarded to the player and the playback preparer; the player's state, position and
// current item (as the queue navigator describes it) are pushed to the session's PlaybackStateCompat
// and metadata.
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

public final class MediaSessionConnector {

    /** Prepares media for the session's play and play-from-uri requests. */
    public interface PlaybackPreparer {
        /**
         * Never consulted here; ExoPlayer's connector uses it to decide which prepare actions to
         * forward and advertise.
         */
        long getSupportedPrepareActions();

        void onPrepare(boolean playWhenReady);

        void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras);

        void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras);

        void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras);

        /**
         * Never called by this connector; ExoPlayer's connector passes session commands to the
         * preparer through it.
         */
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras,
                          ResultReceiver cb);
    }

    /** Describes the session's media (see {@link TimelineQueueNavigator}). */
    public interface QueueNavigator {
    }

    private final MediaSessionCompat mediaSession;
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            invalidateSession();
        }
    };
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback(), new Handler(Looper.getMainLooper()));
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
        invalidateSession();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        invalidateSession();
    }

    public void setPlayer(Player player) {
        if (this.player != null)
            this.player.removeListener(playerListener);
        this.player = player;
        if (player != null)
            player.addListener(playerListener);
        invalidateSession();
    }

    private void invalidateSession() {
        // No available actions are set on this state, unlike ExoPlayer's connector, which
        // advertises the enabled playback and prepare actions, so controllers see none here.
        PlaybackStateCompat.Builder state = new PlaybackStateCompat.Builder();
        if (player == null) {
            mediaSession.setPlaybackState(state.setState(PlaybackStateCompat.STATE_NONE, 0, 0).build());
            return;
        }
        float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        mediaSession.setPlaybackState(state.setBufferedPosition(player.getBufferedPosition())
                .setState(sessionState(), player.getCurrentPosition(), speed, SystemClock.elapsedRealtime())
                .build());
        mediaSession.setMetadata(metadata());
    }

    private int sessionState() {
        if (player.getPlayerError() != null)
            return PlaybackStateCompat.STATE_ERROR;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    /** The duration, and the description of the current window as the navigator gives it. */
    private MediaMetadataCompat metadata() {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        if (player.getDuration() != C.TIME_UNSET)
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
        if (queueNavigator instanceof TimelineQueueNavigator && !player.getCurrentTimeline().isEmpty()) {
            MediaDescriptionCompat description = ((TimelineQueueNavigator) queueNavigator)
                    .getMediaDescription(player, player.getCurrentWindowIndex());
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId());
            builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, description.getTitle());
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, description.getTitle());
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description.getSubtitle());
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description.getDescription());
            if (description.getIconUri() != null)
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, description.getIconUri().toString());
            if (description.getMediaUri() != null)
                builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, description.getMediaUri().toString());
        }
        return builder.build();
    }

    private class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player == null)
                return;
            // In STATE_IDLE with no preparer nothing prepares the player, whereas ExoPlayer's
            // connector dispatches prepare; enabled actions are not checked either.
            if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null)
                playbackPreparer.onPrepare(true);
            else if (player.getPlaybackState() == Player.STATE_ENDED)
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (player != null)
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null)
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), position);
        }

        @Override
        public void onStop() {
            if (player != null)
                controlDispatcher.dispatchStop(player, true);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            // Forwarded whenever a preparer is set; ExoPlayer's connector requires
            // ACTION_PLAY_FROM_URI among the preparer's supported actions.
            if (playbackPreparer != null)
                playbackPreparer.onPrepareFromUri(uri, true, extras);
        }
    }
}
