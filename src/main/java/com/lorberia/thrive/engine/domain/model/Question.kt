/*
 * Holds a question's id, text, help text, type, optional choices and required flag, made
 * parcelable through Parceler's bean serialization.
 */
package com.lorberia.thrive.engine.domain.model

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Question @ParcelConstructor constructor(
		val id: String,
		var question: String,
		val helpText: String,
		val questionType: String,
		val choices: List<Choice>?,
		val required: Boolean) {
	/**
	 * Hashes by id alone, which stays consistent with the data-class equals, since equal questions
	 * share an id.
	 */
	override fun hashCode(): Int {
		return id.hashCode()
	}

	/**
	 * An empty id, question text or type fails; help text and choices are not checked.
	 */
	fun isValid(): Boolean {
		return id.length > 0 && question.length > 0 && questionType.length > 0
	}
}
