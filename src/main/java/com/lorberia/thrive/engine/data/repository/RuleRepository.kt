/*
 * Loads every rule from the "rules" collection through the base repository and converts the
 * entities into domain Rule objects. The list is delivered through a Task that is returned
 * immediately and completed or failed from the read's listeners.
 */
package com.lorberia.thrive.engine.data.repository

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.RuleEntity
import com.lorberia.thrive.engine.domain.model.Rule
import com.lorberia.thrive.engine.domain.repository.IRuleRepository
import javax.inject.Inject

class RuleRepository @Inject constructor():
    FirebaseBaseRepositoryV2<RuleEntity>(),
    IRuleRepository {

    override val collectionRef: String
    get() = "rules"

    /**
     * Unlike the other repositories, the parser is created once with the repository and reused by
     * every call.
     */
    override val firebaseResponseParser: FirebaseResponseParser<RuleEntity> =
        FirebaseResponseParser<RuleEntity>(RuleEntity::class.java)

    override fun get(): Task<List<Rule>> {
        val task = Task<List<Rule>>()
        firebaseGetAll()
            .addOnSuccessListener { value: List<RuleEntity> ->
                val out: List<Rule> = firebaseResponseParser
                    .listConversion(value, object: TypeToken<List<Rule>>(){}.type)
                task.onSuccess(out)
            }
            .addOnFailureListener { task.onError(it) }
        return task
    }

}
