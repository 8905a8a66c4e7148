/*
 * Exposes game-progress operations as an injectable service. Each method forwards its arguments
 * unchanged to UserGameProgressRepo and returns the repository's AsyncResult as is. The service
 * holds no state besides the repository reference. Any checks on nullable IDs, merging of reward
 * quantities or streak handling are done by the repository, not here.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.UserGameProgressRepo
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.models.game.StreakType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak

import java.util.HashMap

import javax.inject.Inject

class UserGameProgressService @Inject constructor(private val gameProgressRepo: UserGameProgressRepo) {

    fun create(userGameProgress: UserGameProgress): AsyncResult<EmptyModel> {
        return gameProgressRepo.create(userGameProgress)
    }

    fun getUserGameProgress(): AsyncResult<UserGameProgress> {
        return gameProgressRepo.get()
    }

    /**
     * userGameProgressID may be null and is passed through as given. existingQuantity is handed to
     * the repository alongside the reward instead of being combined with it here.
     */
    fun updateUserReward(userReward: UserReward, userGameProgressID: String?, existingQuantity: Long): AsyncResult<EmptyModel> {
        return gameProgressRepo.updateUserReward(userReward, userGameProgressID, existingQuantity)
    }

    fun updateUserRewards(rewardTypeQuantitiesMap: Map<String, Long>, userGameProgress: UserGameProgress): AsyncResult<EmptyModel> {
        return gameProgressRepo.updateUserRewards(rewardTypeQuantitiesMap, userGameProgress)
    }

    /**
     * Unlike updateUserRewards, this takes a HashMap for the reward quantities. Rewards and
     * streaks go to the repository in a single call.
     */
    fun updateUserRewardsAndStreaks(rewardTypeQuantitiesMap: HashMap<String, Long>, userGameProgress: UserGameProgress, streakMap: Map<String, UserStreak>): AsyncResult<EmptyModel> {
        return gameProgressRepo.updateUserRewardsAndStreaks(rewardTypeQuantitiesMap, userGameProgress, streakMap)
    }

    fun updateUserLevel(levelNumber: Int, levelID: String, userGameProgressID: String?): AsyncResult<EmptyModel> {
        return gameProgressRepo.updateUserLevel(levelNumber, levelID, userGameProgressID)
    }

    fun updateStreak(userGameProgress: UserGameProgress, streakType: StreakType): AsyncResult<EmptyModel> {
        return gameProgressRepo.updateStreak(userGameProgress, streakType)
    }

    /**
     * gameProgressId is non-null here, while the other update methods accept a nullable progress
     * ID.
     */
    fun updateSaplingInfo(xPos: Long, yPos: Long, saplingPlanted: Boolean, gameProgressId: String): AsyncResult<EmptyModel> {
        return gameProgressRepo.updateSaplingInfo(xPos, yPos, saplingPlanted, gameProgressId)
    }
}
