/*
 * Serves onboarding entries from the onboardingdata raw resource, re-reading it on each call. get
 * posts the whole list and getById posts one entry by position. A single instance is kept for each
 * module scope.
 */
package com.lorberia.thrive.data.repository.local

import com.google.common.reflect.TypeToken
import com.lorberia.thrive.R
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository
import com.lorberia.thrive.models.onboarding.OnBoardingData
import java.lang.reflect.Type
import javax.inject.Inject

@ModuleScope
class OnBoardingConfigRepoImpl @Inject constructor() : LocalBaseRepository<OnBoardingData>(),
    OnBoardingConfigRepository {
    override val type: Type = object : TypeToken<List<OnBoardingData>>() {}.type

    override fun create(entity: OnBoardingData?): AsyncResult<OnBoardingData> {
        TODO("Not yet implemented")
    }

    override fun get(): AsyncResult<List<OnBoardingData>> {
        val asyncResult: AsyncResult<List<OnBoardingData>> = AsyncResult()
        asyncResult.postValue(getAllData(R.raw.onboardingdata))
        return asyncResult
    }

    override fun getById(id: Int?): AsyncResult<OnBoardingData> {
        val asyncResult: AsyncResult<OnBoardingData> = AsyncResult()
        // The id is a list position: a null id throws at the !!, and an out-of-range id throws
        // IndexOutOfBoundsException before anything is posted.
        asyncResult.postValue(getAllData(R.raw.onboardingdata)[id!!])
        return asyncResult
    }

    override fun update(entity: OnBoardingData?): AsyncResult<OnBoardingData> {
        TODO("Not yet implemented")
    }

    override fun delete(entity: OnBoardingData?): AsyncResult<OnBoardingData> {
        TODO("Not yet implemented")
    }
}
