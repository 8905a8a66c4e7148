/*
 * Writes interaction responses to the "interactionResponse" collection. The domain object is
 * turned into an entity and passed to the base repository's create call. The stored value is
 * converted back and delivered through the returned Task, which instead receives the underlying
 * error if the write fails.
 */
package com.lorberia.thrive.engine.data.repository

import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.InteractionResponseEntity
import com.lorberia.thrive.engine.domain.model.InteractionResponse
import com.lorberia.thrive.engine.domain.repository.IInteractionResponseRepository
import javax.inject.Inject

@ModuleScope
class InteractionResponseRepository @Inject constructor():
    FirebaseBaseRepositoryV2<InteractionResponseEntity>(),
    IInteractionResponseRepository {

    override val collectionRef: String
    get() = "interactionResponse"

    override val firebaseResponseParser: FirebaseResponseParser<InteractionResponseEntity>
    get() = FirebaseResponseParser(InteractionResponseEntity::class.java)

    override fun create(entity: InteractionResponse): Task<InteractionResponse> {
        val task = Task<InteractionResponse>()
        val firebaseModel = firebaseResponseParser
            .domainToEntity(entity)
        // The Task is returned before the write finishes and is completed only from these
        // listeners.
        firebaseCreate(firebaseModel)
            .addOnSuccessListener { value ->
                task.onSuccess(firebaseResponseParser.classConversion(value, InteractionResponse::class.java))
            }
            .addOnFailureListener { task.onError(it) }
        return task
    }

}
