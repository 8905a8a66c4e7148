/*
 * Serves goals from the goals collection. The standard read, create and update calls go to the
 * base repository, and getGoalByType adds a query by type. That query builds on the inherited
 * firebaseFirestore and parses with FirebaseResponseParserDeprecated rather than the repository's
 * own parser.
 */
package com.lorberia.thrive.data.repository

import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.GoalRepository
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.models.game.Goal
import com.lorberia.thrive.models.game.GoalType
import javax.inject.Inject

@ModuleScope
class GoalRepo @Inject constructor() : FirebaseBaseRepository<Goal>(), GoalRepository {

    override val collectionRef: String = "goals"
    override val firebaseResponseParser: FirebaseResponseParser<Goal> =
        FirebaseResponseParser(Goal::class.java)

    /**
     * Posts the parsed list for goals whose type field equals goalType. The limit of one means the
     * list is built from zero or one snapshot, not from every goal of that type.
     */
    fun getGoalByType(goalType: GoalType): AsyncResult<List<Goal>> {
        val result = AsyncResult<List<Goal>>()

        firebaseFirestore.collection(collectionRef)
            .whereEqualTo("type", goalType)
            .limit(1)
            .get()
            .addOnFailureListener {
                result.postError(it)
            }
            .addOnSuccessListener { querySnapshotList ->
                FirebaseResponseParserDeprecated.parseResponse<Goal>(
                    querySnapshotList,
                    Goal::class.java
                ).also {
                    result.postValue(it)
                }
            }
        return result
    }


    override fun update(goal: Goal): AsyncResult<Goal> {
        return super.firebaseUpdate(goal)
    }

    override fun getById(id: Long): AsyncResult<Goal> {
        // As in the other repositories, the numeric id is used as the document key's decimal text.
        return super.firebaseGetById(id.toString())
    }

    override fun get(): AsyncResult<List<Goal>> {
        return super.firebaseGetAll()
    }

    override fun create(goal: Goal): AsyncResult<Goal> {
        return super.firebaseCreate(goal)
    }

    override fun delete(goal: Goal): AsyncResult<Goal> {
        return super.firebaseDelete(goal)
    }
}
