/*
 * Holds a rule's expression, optional expiry time and segment, target id and a type string that
 * defaults to "INTERACTION".
 */
package com.lorberia.thrive.engine.domain.model

import com.lorberia.thrive.domain.model.BaseModel

data class Rule(val expression: String,
                val expiryTime: Long?,
                val targetID: String,
                val segment: String?,
                val type: String = RuleType.INTERACTION.name) : BaseModel() {
	/**
	 * Combines every field with the usual 31 multiplier; a null expiryTime or segment adds 0.
	 */
	override fun hashCode(): Int {
		var result = expression.hashCode()
		result = 31 * result + (expiryTime?.hashCode() ?: 0)
		result = 31 * result + targetID.hashCode()
		result = 31 * result + (segment?.hashCode() ?: 0)
		result = 31 * result + type.hashCode()
		return result
	}
}
