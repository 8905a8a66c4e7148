/*
 * Loads all interaction templates asynchronously, then builds a presenter for a feedback detail.
 * It matches the detail's target id to a template and picks the presenter class from the template
 * type. init must be called, and its load must succeed, before getPresenter can return anything.
 * Until then every lookup yields null.
 */
package com.lorberia.thrive.engine.presenter

import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.InteractionTemplateType
import com.lorberia.thrive.engine.domain.usecase.TemplateService
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackPresenter
import com.lorberia.thrive.engine.presenter.feedabck.MeditationCompletePresenter

import javax.inject.Inject

class PresenterBuilder @Inject constructor() {
    @Inject
    lateinit var templateService: TemplateService
    /**
     * Stays null until the load started by init succeeds; a failed load leaves it null.
     */
    private var interactionTemplates: List<InteractionTemplate>? = null

    fun init() {
        templateService.getAllTemplates().addOnSuccessListener {
            interactionTemplates = it
        }
    }

    /**
     * A linear scan that returns the first template whose targetID matches, so later duplicates
     * are never reached.
     */
    private fun getTemplate(targetID: String): InteractionTemplate? {
        interactionTemplates?.let {
            for (item in it) {
                if (item.targetID == targetID) return item
            }
        }
        return null
    }

    fun getPresenter(detail: FeedbackDetail, eventManager: IEventManager): Presenter? {
        // Returns null for an unknown target id. It also returns null when the template type is
        // neither full page nor bottom sheet.
        val template = getTemplate(detail.targetId) ?: return null
        return when (template.type) {
            InteractionTemplateType.FULL_PAGE.type -> {
                FeedbackPresenter(
                    template,
                    detail,
                    eventManager
                )
            }
            InteractionTemplateType.BOTTOM_SHEET.type -> {
                MeditationCompletePresenter(
                    template,
                    detail,
                    eventManager
                )
            }
            else -> {
                return null
            }
        }
    }
}
