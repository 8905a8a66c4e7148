/*
 * Stores and reads events in the "events" collection, converting between the domain Event and the
 * stored EventEntity. Each method creates a Task, starts an asynchronous call and returns the Task
 * at once. The success listener converts the result back to an Event and completes the Task. The
 * failure listener passes the error through.
 */
package com.lorberia.thrive.engine.data.repository

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.RepoException
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.EventEntity
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.repository.IEventRepository
import javax.inject.Inject

class EventRepository @Inject constructor():
        FirebaseBaseRepositoryV2<EventEntity>(),
        IEventRepository {
    override val collectionRef: String
    get() = "events"

    /**
     * The getter builds a new parser on every access, so each call works with its own instance.
     */
    override val firebaseResponseParser: FirebaseResponseParser<EventEntity>
    get() = FirebaseResponseParser<EventEntity>(EventEntity::class.java)

    override fun create(entity: Event): Task<Event> {
        val task = Task<Event>()
        val firebaseModel = firebaseResponseParser.domainToEntity(entity)
        firebaseCreate(firebaseModel)
            .addOnSuccessListener { value ->
                task.onSuccess(firebaseResponseParser.classConversion(
                    value, Event::class.java))
            }
            .addOnFailureListener { task.onError(it) }
        return task
    }

    override fun getByUID(uid: String): Task<Event> {
        val task = Task<Event>()
        // Queries on the "uid" field rather than by document id and caps the result at one
        // document, so only the first match returned is used.
        firebaseFirestore.collection(collectionRef)
            .whereEqualTo("uid", uid)
            .limit(1)
            .get().addOnSuccessListener {
                val parsedEntityList = firebaseResponseParser.parseResponse(it)
                // The anonymous TypeToken subclass keeps List<Event> as a runtime Type, which a
                // plain class literal cannot express for a generic list.
                val parsedModelList: List<Event> = firebaseResponseParser.listConversion(parsedEntityList, object : TypeToken<List<Event>>() {}.type)
                // A query with no match still succeeds but yields an empty list, so that case is
                // reported to the caller as a RepoException.
                if(parsedModelList.isEmpty()) task.onError(RepoException("Empty Data"))
                else task.onSuccess(parsedModelList[0])
            }.addOnFailureListener {
                task.onError(it)
            }
        return task
    }

    override fun update(entity: Event): Task<Event> {
        val task = Task<Event>()
        val firebaseModel = firebaseResponseParser.domainToEntity(entity)
        firebaseUpdate(firebaseModel)
            .addOnSuccessListener {
                task.onSuccess(firebaseResponseParser.classConversion(it, Event::class.java))
            }
            .addOnFailureListener {
                task.onError(it)
            }
        return task
    }

}
