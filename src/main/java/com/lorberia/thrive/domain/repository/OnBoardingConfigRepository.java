/*
 * Repository of OnBoardingData keyed by Integer, with no extra operations.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.models.onboarding.OnBoardingData;

public interface OnBoardingConfigRepository extends Repository<OnBoardingData, Integer> {
}
