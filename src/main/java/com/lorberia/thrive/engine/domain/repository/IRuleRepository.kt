/*
 * Repository contract for Rule entities keyed by String, adding no operations.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.Rule

interface IRuleRepository: BaseRepository<Rule, String>
