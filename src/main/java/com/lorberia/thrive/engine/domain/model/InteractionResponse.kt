/*
 * Holds answers for one target, stamped by default with the construction time in epoch
 * milliseconds.
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.domain.model.BaseModel

data class InteractionResponse(
    val targetID: String,
    val answers: List<Answer>,
    val uid: String,
    val extras: String,
    val createdAtMs: Long = System.currentTimeMillis()) : BaseModel() {

}
