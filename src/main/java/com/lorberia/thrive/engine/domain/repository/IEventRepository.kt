/*
 * Event repository keyed by String that adds a single-Event lookup by UID.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.Event

interface IEventRepository: BaseRepository<Event, String> {
    fun getByUID(uid: String): com.lorberia.thrive.engine.common.Task<Event>
}
