/*
 * Holds an occurrence count and the first and last occurrence times.
 */
package com.lorberia.thrive.engine.domain.model

data class EventRecord(
    val count: Long,
    val lastOccurredAt: Long,
    val firstOccurredAt: Long
)
