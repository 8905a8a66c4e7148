/*
 * Casts an untyped argument to Goal and forwards it to the create, update or delete method of the
 * given GoalRepository, returning that AsyncResult; any other argument type throws
 * ClassCastException.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.data.AsyncResult;
import com.lorberia.thrive.models.game.Goal;

public final class GoalRepository$_CC {
    public static AsyncResult $default$create(GoalRepository _this, Object item) {
        return _this.create((Goal) item);
    }

    public static AsyncResult $default$update(GoalRepository _this, Object item) {
        return _this.update((Goal) item);
    }

    public static AsyncResult $default$delete(GoalRepository _this, Object item) {
        return _this.delete((Goal) item);
    }
}
