/*
 * Gives read-only access to interaction templates: getAllTemplates lists them and getTemplateById
 * fetches one by String ID. Both delegate straight to IInteractionTemplateRepository, and either
 * call throws if the injected repository keeps the BaseRepository default for that method.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.InteractionTemplateRepository
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.repository.IInteractionTemplateRepository
import javax.inject.Inject

class TemplateService @Inject constructor(
    interactionTemplateRepository: InteractionTemplateRepository
) {
    private val interactionTemplateRepository: IInteractionTemplateRepository = interactionTemplateRepository

    fun getAllTemplates(): com.lorberia.thrive.engine.common.Task<List<InteractionTemplate>> {
        return interactionTemplateRepository.get()
    }

    fun getTemplateById(id: String): com.lorberia.thrive.engine.common.Task<InteractionTemplate> {
        return interactionTemplateRepository.getById(id)
    }
}
