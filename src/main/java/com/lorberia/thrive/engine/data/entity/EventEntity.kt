/*
 * Holds event records by key for the user given by uid.
 */
package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.models.FirebaseBaseModel

data class EventEntity(
    val events: MutableMap<String, EventRecordEntity> = HashMap(),
    val uid: String = ""
) : FirebaseBaseModel()
