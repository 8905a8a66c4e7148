/*
 * Adds nothing to BaseModel; ReminderService uses it as the result type of its reminder writes.
 */
package com.lorberia.thrive.domain.model

class EmptyModel : BaseModel()
