/*
 * Immutable question record; choices defaults to null rather than an empty list, so readers must
 * null-check it.
 */
package com.lorberia.thrive.engine.data.entity

data class QuestionEntity(
    val id: String = "",
    val question: String = "",
    val helpText: String = "",
    val questionType: String = "",
    val choices: MutableList<ChoiceEntity>? = null,
    val required: Boolean = false
)
