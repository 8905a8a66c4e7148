/*
 * Keeps a rotating mascot index in SharedPrefManager and returns it. Each read first advances the
 * stored index by one, wrapping to 0 after the last entry of the first wrapper in maffdata.
 * Because get and getById both read it, each call moves the index one step.
 */
package com.lorberia.thrive.data.repository.local

import com.google.common.reflect.TypeToken
import com.lorberia.thrive.R
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.MascotProgressRepository
import com.lorberia.thrive.models.maff.MascotDataListWrapper
import com.lorberia.thrive.store.SharedPrefManager
import java.lang.reflect.Type
import javax.inject.Inject

class MascotProgressRepoImpl @Inject constructor() : LocalBaseRepository<MascotDataListWrapper>(),
    MascotProgressRepository {
    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    override val type: Type = object : TypeToken<List<MascotDataListWrapper>>() {}.type

    override fun create(entity: Int): AsyncResult<Int> {
        TODO("Not yet implemented"  )
    }

    override fun get(): AsyncResult<List<Int>> {
        val asyncResult: AsyncResult<List<Int>> = AsyncResult()
        asyncResult.postValue(listOf(getMascotProgress()))
        return asyncResult
    }

    fun getMascotProgress(): Int {
        // The index is advanced before it is read, so the first call after a stored 0 returns 1.
        updateMascotProgress()
        return mPreferenceUtils.maffMascotProgress
    }

    fun updateMascotProgress() {
        val maffMascotProgress = mPreferenceUtils.maffMascotProgress
        // Example with four entries: size - 1 is 3, so a stored 3 becomes 0 and a stored 1 becomes
        // 2.
        if (maffMascotProgress == (getAllData(R.raw.maffdata)[0].data.size - 1)) {
            mPreferenceUtils.maffMascotProgress = 0
        } else {
            mPreferenceUtils.maffMascotProgress = maffMascotProgress + 1
        }
    }

    override fun getById(id : Int): AsyncResult<Int> {
        val asyncResult: AsyncResult<Int> = AsyncResult()
        asyncResult.postValue(getMascotProgress())
        return asyncResult
    }


    override fun update(entity : Int): AsyncResult<Int> {
        TODO("Not yet implemented")
    }

    override fun delete(entity: Int): AsyncResult<Int> {
        TODO("Not yet implemented")
    }

}
