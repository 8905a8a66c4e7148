/*
 * Generic repository contract over entity type T keyed by K, with list, lookup, create, update and
 * delete operations that return Task. Each default body throws an Exception, so any operation an
 * implementation does not override fails when called.
 */
package com.lorberia.thrive.engine.domain.repository

interface BaseRepository<T, K> {

    fun get(): com.lorberia.thrive.engine.common.Task<List<T>> {
        throw Exception("Method not Implemented")
    }

    fun getById(id: K): com.lorberia.thrive.engine.common.Task<T> {
        throw Exception("Method not Implemented")
    }

    fun create(entity: T): com.lorberia.thrive.engine.common.Task<T> {
        throw Exception("Method not Implemented")
    }

    fun update(entity: T): com.lorberia.thrive.engine.common.Task<T> {
        throw Exception("Method not Implemented")
    }

    fun delete(entity: T): com.lorberia.thrive.engine.common.Task<T> {
        throw Exception("Method not Implemented")
    }
}
