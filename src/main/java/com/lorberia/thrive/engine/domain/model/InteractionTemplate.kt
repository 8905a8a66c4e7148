/*
 * Describes an interaction for one target: titles, event type, questions and optional jumps. type
 * defaults to the FULL_PAGE constant's name, and Parceler builds instances through the annotated
 * constructor.
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.domain.model.BaseModel

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class InteractionTemplate @ParcelConstructor constructor(
    val targetID: String,
    val title: String,
    val subTitle: String,
    val eventType: String,
    val questions: List<Question>,
    val jumps: List<Jump>?,
    val type: String = InteractionTemplateType.FULL_PAGE.name) : BaseModel() {}
