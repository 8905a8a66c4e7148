/*
 * Counts one event and its first and last times, defaulting to zero.
 */
package com.lorberia.thrive.engine.data.entity

data class EventRecordEntity(
    val count: Long = 0,
    val lastOccurredAt: Long? = 0,
    val firstOccurredAt: Long? = 0,
)
