/*
 * Immutable value carrying a single isDim flag; equality compares that flag.
 */
package com.lorberia.thrive.events

data class DimEvent constructor(
    val isDim: Boolean
)
