/*
 * Per-user rule record keyed by ruleId and uid; unlike RuleEntity, expiryTime is non-null and
 * defaults to 0.
 */
package com.lorberia.thrive.engine.data.entity

import com.lorberia.thrive.models.FirebaseBaseModel

/**
 * shown defaults to true, so an instance built without arguments already counts as shown.
 */
data class UserRuleEntity(
    val ruleId: String = "",
    val targetID: String = "",
    val triggerTime: Long = 0,
    val expiryTime: Long = 0,
    val shown: Boolean = true,
    val status: String = "",
    val uid: String = "",
    var type: String = "",
    val extras: String = ""
) : FirebaseBaseModel()
