/*
 * Keeps one onboarding progress integer in SharedPrefManager and returns it wrapped in a new
 * AsyncResult on each call. Writes store the value first and then post what preferences return, so
 * the result shows the stored value rather than the argument. Reads post the stored value, and
 * getById ignores its id.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository
import com.lorberia.thrive.store.SharedPrefManager

import javax.inject.Inject

@ModuleScope
class OnBoardingUserProgressRepoImpl @Inject constructor() : OnBoardingUserProgressRepository {

    /**
     * Injected after construction, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    override fun get(): AsyncResult<List<Int>> {
        TODO("Not yet implemented")
    }

    override fun getById(id: Int?): AsyncResult<Int> {
        val asyncResult = AsyncResult<Int>()
        asyncResult.postValue(mPreferenceUtils.getOnBoardingUserProgress())
        return asyncResult
    }

    override fun create(entity: Int?): AsyncResult<Int> {
        val asyncResult = AsyncResult<Int>()
        mPreferenceUtils.setOnBoardingUserProgress(entity!!)
        asyncResult.postValue(mPreferenceUtils.getOnBoardingUserProgress())
        return asyncResult
    }

    override fun update(entity: Int): AsyncResult<Int> {
        val asyncResult = AsyncResult<Int>()
        mPreferenceUtils.setOnBoardingUserProgress(entity)
        asyncResult.postValue(mPreferenceUtils.getOnBoardingUserProgress())
        return asyncResult
    }

    override fun delete(entity: Int?): AsyncResult<Int> {
        TODO("Not yet implemented")
    }

    /**
     * Does the same read as getById, but takes no id.
     */
    override fun getUserProgress(): AsyncResult<Int> {
        val asyncResult = AsyncResult<Int>()
        asyncResult.postValue(mPreferenceUtils.getOnBoardingUserProgress())
        return asyncResult
    }
}
