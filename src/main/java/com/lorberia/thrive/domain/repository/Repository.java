/*
 * Generic contract for items of type T keyed by K: look up by id, create, update, delete and list
 * all, each returning an AsyncResult.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.data.AsyncResult;

import java.util.List;

public interface Repository<T, K> {

    AsyncResult<T> getById(K id);

    AsyncResult<T> create(T item);

    AsyncResult<T> update(T item);

    AsyncResult<T> delete(T item);

    AsyncResult<List<T>> get();
}
