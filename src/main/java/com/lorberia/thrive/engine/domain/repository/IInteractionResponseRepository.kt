/*
 * Repository contract for InteractionResponse entities keyed by String, adding no operations.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.InteractionResponse

interface IInteractionResponseRepository: BaseRepository<InteractionResponse, String>
