/*
 * Narrows the generic Repository to GameItem entities keyed by Long, redeclaring each operation
 * with concrete types; every call returns an AsyncResult rather than the item itself.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.data.AsyncResult;
import com.lorberia.thrive.models.GameItem;

import java.util.List;

/**
 * A repository to do CRUD operations for {@link GameItem}
 *
 */
public interface GameItemRepository extends Repository<GameItem, Long> {

    AsyncResult<GameItem> getById(Long id);

    AsyncResult<GameItem> create(GameItem item);

    AsyncResult<GameItem> update(GameItem item);

    AsyncResult<GameItem> delete(GameItem item);

    @Override
    AsyncResult<List<GameItem>> get();
}
