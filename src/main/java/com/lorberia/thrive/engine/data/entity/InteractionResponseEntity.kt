/*
 * One response's answers, extras and creation time in milliseconds, stored as a Firestore model.
 */
package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.models.FirebaseBaseModel

data class InteractionResponseEntity(
    val targetID: String,
    val answers: List<AnswerEntity>,
    val uid: String,
    val extras: String,
    val createdAtMs: Long,
) : FirebaseBaseModel()
