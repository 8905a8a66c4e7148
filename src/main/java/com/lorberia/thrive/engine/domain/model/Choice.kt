/*
 * Holds choice data with a selected flag that defaults to false, serialized by Parceler through
 * the annotated constructor.
 */
package com.lorberia.thrive.engine.domain.model

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Choice @ParcelConstructor constructor(
    var id: String,
    var label: String,
    var image: String,
    var selected: Boolean = false
){

}
