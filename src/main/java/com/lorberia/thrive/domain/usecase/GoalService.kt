/*
 * Passes a goal lookup by GoalType straight to the injected GoalRepo and returns its AsyncResult
 * list unchanged, adding no logic of its own.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.GoalRepo
import com.lorberia.thrive.models.game.Goal
import com.lorberia.thrive.models.game.GoalType

import javax.inject.Inject

class GoalService @Inject constructor(
    private val goalRepo: GoalRepo
) {
    fun getGoalByType(goalType: GoalType): AsyncResult<List<Goal>> {
        return goalRepo.getGoalByType(goalType)
    }
}
