/*
 * Forwards mascot configuration reads to MascotConfigRepoImpl, which is injected as the concrete
 * class. get returns the whole list of MascotData, and getById returns one entry for a non-null
 * Int id.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.local.MascotConfigRepoImpl
import com.lorberia.thrive.models.maff.MascotData

import javax.inject.Inject

class MascotConfigService @Inject constructor(private val mascotConfigRepoImpl: MascotConfigRepoImpl) {

    fun get(): AsyncResult<List<MascotData>> {
        return mascotConfigRepoImpl.get()
    }

    fun getById(id: Int): AsyncResult<MascotData> {
        return mascotConfigRepoImpl.getById(id)
    }
}
