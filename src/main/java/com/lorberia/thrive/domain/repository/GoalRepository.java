/*
 * Specializes Repository to Goal entities keyed by Long; create, update, delete and get are
 * redeclared with Goal types, and getById is inherited.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.data.AsyncResult;
import com.lorberia.thrive.models.game.Goal;

import java.util.List;

public interface GoalRepository extends Repository<Goal, Long> {

    AsyncResult<Goal> create(Goal item);

    AsyncResult<Goal> update(Goal item);

    AsyncResult<Goal> delete(Goal item);

    @Override
    AsyncResult<List<Goal>> get();
}
