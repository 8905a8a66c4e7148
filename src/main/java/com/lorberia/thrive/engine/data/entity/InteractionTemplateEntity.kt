/*
 * Holds an interaction template: title texts, an event type, and mutable lists of questions and
 * jumps, on top of FirebaseBaseModel.
 */
package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.models.FirebaseBaseModel

/**
 * Every field is mutable and has a default, so Kotlin also generates a no-argument constructor.
 */
data class InteractionTemplateEntity(
    var targetID: String = "",
    var title: String = "",
    var subTitle: String = "",
    var eventType: String = "",
    var questions: MutableList<QuestionEntity> = mutableListOf(),
    var jumps: MutableList<JumpEntity> = mutableListOf(),
    var type: String = ""
) : FirebaseBaseModel() {
}
