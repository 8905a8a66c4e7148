package com.lorberia.thrive.events

/**
 * Posted after the habits store changed.
 */
class HabitStoreUpdatedEvent
