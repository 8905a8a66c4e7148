/*
 * Static bridge methods that cast an untyped argument to GameItem or Long and forward it to the
 * matching method of the given GameItemRepository, returning its AsyncResult. An argument of
 * another type fails with ClassCastException at the cast.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.data.AsyncResult;
import com.lorberia.thrive.models.GameItem;

public final class GameItemRepository$_CC {
    public static AsyncResult $default$create(GameItemRepository _this, Object item) {
        return _this.create((GameItem) item);
    }

    public static AsyncResult $default$update(GameItemRepository _this, Object item) {
        return _this.update((GameItem) item);
    }

    public static AsyncResult $default$delete(GameItemRepository _this, Object item) {
        return _this.delete((GameItem) item);
    }

    public static AsyncResult $default$getById(GameItemRepository _this, Object id) {
        return _this.getById((Long) id);
    }
}
