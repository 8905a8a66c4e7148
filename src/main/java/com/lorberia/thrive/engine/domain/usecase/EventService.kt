/*
 * Tracks per-user event occurrences: createEventData stores a new Event for a UID,
 * getEventDataByUID loads it, and updateEventData counts one occurrence of a named event and
 * persists the whole Event. updateEventData needs an Event obtained from one of the other two
 * methods, because it only calls update.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.EventRepository
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.model.EventRecord
import com.lorberia.thrive.engine.domain.repository.IEventRepository
import com.lorberia.thrive.helpers.Utils
import javax.inject.Inject

class EventService @Inject constructor(
    eventRepository: EventRepository
) {
    private val eventRepository: IEventRepository = eventRepository

    companion object {
        const val ARTICLE = "ARTICLE"
        const val MEDITATION = "MEDITATION"
        const val MEDITATION_COMPLETE = "meditation_complete"
    }

    fun getEventDataByUID(uid: String): com.lorberia.thrive.engine.common.Task<Event> {
        return eventRepository.getByUID(uid)
    }

    fun updateEventData(eventName: String, entity: Event): com.lorberia.thrive.engine.common.Task<Event> {
        // A known name keeps firstOccurredAt, gets count + 1 (3 becomes 4) and a new
        // lastOccurredAt. An unknown name starts at count 1 with both times set to now.
        val eventRecord = entity.events[eventName]?.let { existing ->
            EventRecord(
                count = existing.count + 1,
                lastOccurredAt = System.currentTimeMillis(),
                firstOccurredAt = existing.firstOccurredAt
            )
        } ?: EventRecord(
            count = 1,
            lastOccurredAt = System.currentTimeMillis(),
            firstOccurredAt = System.currentTimeMillis()
        )
        // This changes the caller's Event in place before the update call, whatever the outcome of
        // that call.
        entity.events[eventName] = eventRecord
        return eventRepository.update(entity)
    }

    fun createEventData(uid: String): com.lorberia.thrive.engine.common.Task<Event> {
        val entity = Event(
            uid = uid
        ).apply {
            id = Utils.getUniqueID()
        }
        return eventRepository.create(entity)
    }
}
