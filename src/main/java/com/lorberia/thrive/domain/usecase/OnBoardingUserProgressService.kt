/*
 * Reads and writes the onboarding progress integer through OnBoardingUserProgressRepoImpl, held as
 * its interface type. setUserProgress goes through update, which stores the value and then posts
 * what preferences return. getUserProgress posts the stored value without writing anything.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.local.OnBoardingUserProgressRepoImpl
import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository

import javax.inject.Inject

class OnBoardingUserProgressService @Inject constructor(onBoardingUserProgressRepoImpl: OnBoardingUserProgressRepoImpl) {

    private val onBoardingUserProgressRepo: OnBoardingUserProgressRepository = onBoardingUserProgressRepoImpl

    fun getUserProgress(): AsyncResult<Int> {
        return onBoardingUserProgressRepo.getUserProgress()
    }

    fun setUserProgress(progress: Int): AsyncResult<Int> {
        return onBoardingUserProgressRepo.update(progress)
    }
}
