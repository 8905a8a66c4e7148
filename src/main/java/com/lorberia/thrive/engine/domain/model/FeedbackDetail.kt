/*
 * Immutable record of three strings, which Parceler rebuilds through the annotated constructor.
 */
package com.lorberia.thrive.engine.domain.model

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class FeedbackDetail @ParcelConstructor constructor(
    val userRuleId: String,
    val targetId: String,
    val extras: String) {

}
