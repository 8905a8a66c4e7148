/*
 * Integer-valued repository that adds getUserProgress, which returns the progress wrapped in an
 * AsyncResult.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.data.AsyncResult;

public interface OnBoardingUserProgressRepository extends Repository<Integer, Integer> {
    AsyncResult<Integer> getUserProgress();
}
