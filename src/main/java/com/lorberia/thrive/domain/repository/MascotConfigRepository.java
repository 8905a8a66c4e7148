/*
 * Repository of MascotData keyed by Integer, adding no operations of its own.
 */
package com.lorberia.thrive.domain.repository;

import com.lorberia.thrive.models.maff.MascotData;

public interface MascotConfigRepository extends Repository<MascotData, Integer> {
}
