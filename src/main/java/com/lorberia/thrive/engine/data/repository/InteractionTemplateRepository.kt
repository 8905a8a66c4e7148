/*
 * Reads interaction templates from the "templates" collection, either all of them or one by id,
 * and converts the stored entities into domain InteractionTemplate objects. Both methods return a
 * Task right away. They complete it from the listeners of the base repository's asynchronous read
 * and pass any failure through unchanged.
 */
package com.lorberia.thrive.engine.data.repository

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.InteractionTemplateEntity
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.repository.IInteractionTemplateRepository
import javax.inject.Inject

class InteractionTemplateRepository @Inject constructor():
    FirebaseBaseRepositoryV2<InteractionTemplateEntity>(),
    IInteractionTemplateRepository {

    override val collectionRef: String
    get() = "templates"

    override val firebaseResponseParser: FirebaseResponseParser<InteractionTemplateEntity>
    get() = FirebaseResponseParser<InteractionTemplateEntity>(InteractionTemplateEntity::class.java)

    override fun get(): Task<List<InteractionTemplate>> {
        val task = Task<List<InteractionTemplate>>()
        this.firebaseGetAll()
            .addOnSuccessListener { value: List<InteractionTemplateEntity>? ->
                val out: List<InteractionTemplate> = firebaseResponseParser.
                listConversion(value, object: TypeToken<List<InteractionTemplate>>() {}.type)
                task.onSuccess(out)
            }
            .addOnFailureListener { task.onError(it) }
        return task
    }

    override fun getById(id: String): Task<InteractionTemplate> {
        val task = Task<InteractionTemplate>()
        // Delegates the id lookup to the base repository and converts the single entity it yields.
        this.firebaseGetById(id)
            .addOnSuccessListener { value ->
                task.onSuccess(
                    firebaseResponseParser.classConversion(
                        value,
                        InteractionTemplate::class.java
                    )
                )
            }
            .addOnFailureListener { task.onError(it) }
        return task
    }

}
