/*
 * A single type whose string equals its name; Rule uses that name as its default type.
 */
package com.lorberia.thrive.engine.domain.model

enum class RuleType(val type: String) {
	INTERACTION("INTERACTION")
}
