/*
 * Serves mascot entries read from the maffdata raw resource. The resource is read as a list of
 * wrappers and only the first wrapper's data list is used. The value is posted before the
 * AsyncResult is returned.
 */
package com.lorberia.thrive.data.repository.local

import com.google.common.reflect.TypeToken
import com.lorberia.thrive.R
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.MascotConfigRepository
import com.lorberia.thrive.models.maff.MascotData
import com.lorberia.thrive.models.maff.MascotDataListWrapper
import java.lang.reflect.Type
import javax.inject.Inject

class MascotConfigRepoImpl @Inject constructor() : LocalBaseRepository<MascotDataListWrapper>(),
    MascotConfigRepository {
    override val type: Type = object : TypeToken<List<MascotDataListWrapper>>() {}.type

    override fun create(entity: MascotData): AsyncResult<MascotData> {
        TODO("Not yet implemented"  )
    }

    override fun get(): AsyncResult<List<MascotData>> {
        val asyncResult: AsyncResult<List<MascotData>> = AsyncResult()
        // The resource is read again on every call, and [0] throws if it holds no wrapper.
        asyncResult.postValue(getAllData(R.raw.maffdata)[0].data)
        return asyncResult
    }

    override fun getById(id: Int): AsyncResult<MascotData> {
        val asyncResult: AsyncResult<MascotData> = AsyncResult()
        // The id is a position in the first wrapper's list, so an id outside 0 until its size
        // throws IndexOutOfBoundsException.
        asyncResult.postValue(getAllData(R.raw.maffdata)[0].data[id])
        return asyncResult
    }

    override fun update(entity: MascotData): AsyncResult<MascotData> {
        TODO("Not yet implemented")
    }


    override fun delete(entity: MascotData): AsyncResult<MascotData> {
        TODO("Not yet implemented")
    }

}
