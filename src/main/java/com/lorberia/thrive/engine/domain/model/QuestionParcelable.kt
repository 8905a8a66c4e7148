/*
 * Carries a Question through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two must match field for
 * field: an identity key, four strings, a choice count followed by each Choice, then the required
 * flag. The shared collection lets an object already handled appear again as just its key.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Question$$Parcelable`(private val question: Question) : Parcelable, ParcelWrapper<Question> {

	override fun writeToParcel(parcel: Parcel, i: Int) {
		`Question$$Parcelable`.write(question, parcel, i, IdentityCollection())
	}

	override fun getParcel(): Question {
		return question
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<`Question$$Parcelable`> = object : Parcelable.Creator<`Question$$Parcelable`> {
			override fun createFromParcel(parcel: Parcel): `Question$$Parcelable` {
				return `Question$$Parcelable`(`Question$$Parcelable`.read(parcel, IdentityCollection()))
			}

			override fun newArray(i: Int): Array<`Question$$Parcelable`?> {
				return arrayOfNulls<`Question$$Parcelable`>(i)
			}
		}

		@JvmStatic
		fun write(question: Question, parcel: Parcel, i: Int, identityCollection: IdentityCollection) {
			val key = identityCollection.getKey(question)
			// Already written in this pass, so only its key goes out, and read returns the stored
			// instance for it.
			if (key != -1) {
				parcel.writeInt(key)
				return
			}
			val pos = identityCollection.put(question)
			parcel.writeInt(pos)

			parcel.writeString(question.id)
			parcel.writeString(question.question)
			parcel.writeString(question.helpText)
			parcel.writeString(question.questionType)
			val choices = question.choices
			if (choices == null) {
				// A count of -1 marks a null list, distinct from an empty list, which writes 0.
				parcel.writeInt(-1)
			} else {
				parcel.writeInt(choices.size)
				for (choice in choices) {
					`Choice$$Parcelable`.write(choice, parcel, i, identityCollection)
				}
			}
			// Written as 1 or 0; read treats only 1 as true.
			parcel.writeInt(if (question.required) 1 else 0)
		}

		@JvmStatic
		fun read(parcel: Parcel, identityCollection: IdentityCollection): Question {
			val key = parcel.readInt()
			if (identityCollection.containsKey(key)) {
				// A reserved key means this Question is still being built further up the stack,
				// because the constructor needs every field before the instance can be stored.
				if (identityCollection.isReserved(key)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					return identityCollection.get(key) as Question
				}
			}
			val pos = identityCollection.reserve()

			val id = parcel.readString()
			val question = parcel.readString()
			val helpText = parcel.readString()
			val questionType = parcel.readString()

			var choices: ArrayList<Choice>? = null
			val count = parcel.readInt()
			if (count < 0) {
				choices = null
			} else {
				choices = ArrayList<Choice>(count)
				var index = 0

				while (index < count) {
					choices!!.add(`Choice$$Parcelable`.read(parcel, identityCollection))
					index++
				}
			}
			val required = parcel.readInt() == 1

			val result = Question(id!!, question!!, helpText!!, questionType!!, choices, required)

			// Stores the result under both the reserved slot and the key read from the parcel, so
			// later references to either resolve to this instance.
			identityCollection.put(pos, result)
			identityCollection.put(key, result)
			return result
		}
	}
}
