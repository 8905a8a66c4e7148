/*
 * Defaults on every field let it be built with no arguments.
 */
package com.lorberia.thrive.engine.data.entity

data class ChoiceEntity(
    val id: String = "",
    val label: String = "",
    val image: String = ""
)
