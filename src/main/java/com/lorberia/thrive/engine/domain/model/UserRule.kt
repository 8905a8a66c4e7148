/*
 * Holds a record tying a rule id and target id to trigger and expiry times, a shown flag, a
 * status, a uid, a type and extras text.
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.domain.model.BaseModel

data class UserRule(val ruleId: String,
                    val targetID: String,
                    val triggerTime: Long,
                    val expiryTime: Long,
                    val shown: Boolean,
                    val status: String,
                    val uid: String,
                    val type: String,
                    val extras: String) : BaseModel() {
	/**
	 * Folds every field in declaration order with the 31 multiplier; shown adds 1 or 0, and each
	 * Long time hashes by XOR of its high and low halves, so a triggerTime of 1 gives 1.
	 */
	override fun hashCode(): Int {
		var result = ruleId.hashCode()
		result = 31 * result + targetID.hashCode()
		result = 31 * result + triggerTime.hashCode()
		result = 31 * result + expiryTime.hashCode()
		result = 31 * result + (if (shown) 1 else 0)
		result = 31 * result + status.hashCode()
		result = 31 * result + uid.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + extras.hashCode()
		return result
	}
}
