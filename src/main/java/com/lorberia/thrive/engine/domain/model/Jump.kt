/*
 * Holds a question id, choice id, operation and jumpTo value, built by Parceler through its
 * annotated constructor.
 */
package com.lorberia.thrive.engine.domain.model

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)

data class Jump @ParcelConstructor constructor(
    val questionId: String,
    val choiceId: String,
    val operation: String,
    val jumpTo: String) {

}
