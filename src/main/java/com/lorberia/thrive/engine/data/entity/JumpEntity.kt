/*
 * Immutable record linking a questionId and choiceId to a jumpTo target.
 */
package com.lorberia.thrive.engine.data.entity

data class JumpEntity(
    val questionId: String = "",
    val choiceId: String = "",
    val operation: String = "",
    val jumpTo: String = ""
)
