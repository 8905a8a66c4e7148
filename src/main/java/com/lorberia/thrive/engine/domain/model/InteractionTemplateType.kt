/*
 * Lists template layouts; each type string equals the constant's own name.
 */
package com.lorberia.thrive.engine.domain.model

enum class InteractionTemplateType(val type: String) {

    FULL_PAGE("FULL_PAGE"),
    RATING("RATING"),
    BOTTOM_SHEET("BOTTOM_SHEET"),

}
