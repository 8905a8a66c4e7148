/*
 * Saves an InteractionResponse after assigning it a fresh ID from Utils.getUniqueID. The ID is
 * written onto the caller's object before create runs and replaces any ID it already had, so the
 * repository always receives a newly generated identifier.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository
import com.lorberia.thrive.engine.domain.model.InteractionResponse
import com.lorberia.thrive.engine.domain.repository.IInteractionResponseRepository
import com.lorberia.thrive.helpers.Utils
import javax.inject.Inject

class InteractionResponseService @Inject constructor(
    interactionResponseRepository: InteractionResponseRepository
) {
    private val interactionResponseRepository: IInteractionResponseRepository = interactionResponseRepository

    fun createInteractionResponse(interactionResponse: InteractionResponse): com.lorberia.thrive.engine.common.Task<InteractionResponse> {
        interactionResponse.id = Utils.getUniqueID()
        return interactionResponseRepository.create(interactionResponse)
    }
}
