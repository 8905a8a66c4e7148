/*
 * Holds one answered question, its answer and any offered choices.
 */
package com.lorberia.thrive.engine.data.entity

data class AnswerEntity(
    val question: String,
    val answer: String,
    val allChoices: List<String>?
)
