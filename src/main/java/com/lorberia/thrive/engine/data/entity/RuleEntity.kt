/*
 * Rule record pairing an expression with a targetID; expiryTime and segment are nullable and
 * default to null.
 */
package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.models.FirebaseBaseModel

data class RuleEntity(
    val expression: String = "",
    val targetID: String = "",
    val expiryTime: Long? = null,
    val segment: String? = null,
    var type: String = ""
) : FirebaseBaseModel()
