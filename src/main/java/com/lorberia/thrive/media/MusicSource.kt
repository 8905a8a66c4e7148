package com.lorberia.thrive.media

import android.support.v4.media.MediaMetadataCompat

/**
 * A catalogue of playable items; MediaPlaybackService builds playlists by filtering it.
 */
interface MusicSource : Iterable<MediaMetadataCompat>
