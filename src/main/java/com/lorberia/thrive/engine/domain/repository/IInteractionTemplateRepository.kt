/*
 * Repository contract for InteractionTemplate entities keyed by String, adding no operations.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.InteractionTemplate

interface IInteractionTemplateRepository: BaseRepository<InteractionTemplate, String>
