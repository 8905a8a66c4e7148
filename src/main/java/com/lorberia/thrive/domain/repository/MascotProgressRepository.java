/*
 * Repository whose items and keys are both Integer values, adding no operations.
 */
package com.lorberia.thrive.domain.repository;

public interface MascotProgressRepository extends Repository<Integer, Integer> {
}
