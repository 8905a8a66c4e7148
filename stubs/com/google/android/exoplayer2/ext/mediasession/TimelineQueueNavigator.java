// Stand-in for ExoPlayer's mediasession extension TimelineQueueNavigator at 2.14.2: describes each
// window of the player's timeline by getMediaDescription; the connector puts the current window's
// description in the session's metadata.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

    /**
     * Ignores the session; ExoPlayer's TimelineQueueNavigator publishes the timeline to it as the
     * session queue and handles skip requests.
     */
    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
    }

    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);
}
