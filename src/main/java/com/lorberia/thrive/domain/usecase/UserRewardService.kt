/*
 * Exposes reward persistence and lookup as an injectable service. It forwards every call unchanged
 * to UserRewardRepo and returns the repository's AsyncResult. It keeps no state of its own, so
 * filtering and storage rules live in the repository.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.UserRewardRepo
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.UserReward

import java.util.Date

import javax.inject.Inject

class UserRewardService @Inject constructor(private val userRewardRepo: UserRewardRepo) {

    fun create(userReward: UserReward): AsyncResult<EmptyModel> {
        return userRewardRepo.create(userReward)
    }

    /**
     * This overload passes the whole list to the repository in one call rather than calling the
     * single-reward create for each item.
     */
    fun create(userRewards:List<UserReward>):AsyncResult<EmptyModel>{
        return userRewardRepo.create(userRewards)
    }

    /**
     * Every filter parameter is nullable and is passed through without checks.
     */
    fun getRewardByReferenceIDDateType(referenceID: String?, referenceType: RewardReferenceType?, eventType: RewardEventType?, date: Date?): AsyncResult<List<UserReward>> {
        return userRewardRepo.getRewardByReferenceIDDateType(referenceID, referenceType, eventType, date)
    }

    fun getRewardsByDateType(date: Date?, rewardType: RewardType?): AsyncResult<List<UserReward>> {
        return userRewardRepo.getRewardsByDateType(date, rewardType)
    }

}
