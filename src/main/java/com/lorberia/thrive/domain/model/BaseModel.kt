/*
 * Base for models: a mutable string id, empty until set, and isValid always true.
 */
package com.lorberia.thrive.domain.model

open class BaseModel {
    var id: String = ""

    val isValid: Boolean
        get() = true
}
