/*
 * Base for repositories that read typed data from raw resources through the injected
 * ResourceProvider, using the subclass's type to deserialize it; injection must happen before
 * either getter is called.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.common.utils.ResourceProvider
import java.lang.reflect.Type
import javax.inject.Inject

abstract class LocalBaseRepository<T> {

    abstract val type: Type

    @Inject
    lateinit var resourceProvider: ResourceProvider

    fun getData(resourceId: Int): T{
        return resourceProvider.getData(resourceId, type)
    }
    fun getAllData(resourceId: Int): List<T>{
        return resourceProvider.getAllData(resourceId, type)
    }

}
