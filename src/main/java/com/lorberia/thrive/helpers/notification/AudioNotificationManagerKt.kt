/*
 * Declares the channel id and notification id for now-playing notifications.
 */
package com.lorberia.thrive.helpers.notification

const val NOW_PLAYING_CHANNEL_ID = "com.lorberia.thrive.helpers.NOW_PLAYING"

const val NOW_PLAYING_NOTIFICATION_ID = 45881
