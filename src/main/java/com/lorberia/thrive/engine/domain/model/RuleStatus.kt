/*
 * Three status values, each carrying a status string equal to its constant name.
 */
package com.lorberia.thrive.engine.domain.model

enum class RuleStatus(val status: String) {
	ONGOING("ONGOING"),
	COMPLETED("COMPLETED"),
	CANCELLED("CANCELLED")
}
