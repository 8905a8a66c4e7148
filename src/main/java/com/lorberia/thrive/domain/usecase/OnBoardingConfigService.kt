/*
 * Reads onboarding configuration from OnBoardingConfigRepoImpl. getById passes any id, null
 * included, straight through, while getOnBoardingData always asks for id 0.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.local.OnBoardingConfigRepoImpl
import com.lorberia.thrive.models.onboarding.OnBoardingData

import javax.inject.Inject

class OnBoardingConfigService @Inject constructor(
    private val onBoardingConfigRepoImpl: OnBoardingConfigRepoImpl
) {
    fun getById(id: Int?): AsyncResult<OnBoardingData> {
        return onBoardingConfigRepoImpl.getById(id)
    }

    fun getOnBoardingData(): AsyncResult<OnBoardingData> {
        return onBoardingConfigRepoImpl.getById(0)
    }
}
