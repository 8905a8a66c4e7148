/*
 * Reads mascot progress as one Int by always asking the repo's getById for id 0.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.local.MascotProgressRepoImpl

import javax.inject.Inject

class MascotProgressService @Inject constructor(private val mascotProgressRepoImpl: MascotProgressRepoImpl) {

    fun get(): AsyncResult<Int> {
        return mascotProgressRepoImpl.getById(0)
    }
}
