/*
 * Hands level lookups to the injected LevelRepo and returns its AsyncResult unchanged. One lookup
 * takes a level number, and the other takes a current reward quantity held as a Long.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.LevelRepo
import com.lorberia.thrive.models.game.Level

import javax.inject.Inject

class LevelService @Inject constructor(
    private val levelRepo: LevelRepo
) {
    fun getLevelInformation(levelNumber: Int): AsyncResult<Level> {
        return levelRepo.getLevelInformation(levelNumber)
    }

    fun getLevelInformationByRewardQty(currentRewardQty : Long): AsyncResult<Level> {
        return levelRepo.getLevelInformationByRewardQty(currentRewardQty = currentRewardQty)
    }
}
