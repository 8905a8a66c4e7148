/*
 * Moves an InteractionTemplate into an Android Parcel and back, nesting its questions and jumps
 * through their own serializers with one shared IdentityCollection. Because of that shared
 * collection, a nested object met twice is written once and read back as one instance. Layout:
 * identity key, four strings, question count and items, jump count and items, type, then id. read
 * must consume exactly this order. Each top-level writeToParcel or createFromParcel starts its own
 * collection, so sharing is detected only within one pass.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `InteractionTemplate$$Parcelable`(private val interactionTemplate: InteractionTemplate): Parcelable, ParcelWrapper<InteractionTemplate> { 

        override public fun writeToParcel(dest: Parcel, flags: Int) {
            `InteractionTemplate$$Parcelable`.write(this.getParcel(), dest, flags, IdentityCollection())
        }

        override fun getParcel(): InteractionTemplate {
            return interactionTemplate
        }

        override public fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField public val CREATOR: Parcelable.Creator<`InteractionTemplate$$Parcelable`> = object: Parcelable.Creator<`InteractionTemplate$$Parcelable`> {
                override public fun createFromParcel(source: Parcel): `InteractionTemplate$$Parcelable` =
                    `InteractionTemplate$$Parcelable`(`InteractionTemplate$$Parcelable`.read(source, IdentityCollection()))

                override public fun newArray(size: Int): Array<`InteractionTemplate$$Parcelable`?> {
                    return arrayOfNulls<`InteractionTemplate$$Parcelable`>(size)
                }
            }

            @JvmStatic
            public fun write(interactionTemplate: InteractionTemplate, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
                val seen = identityCollection.getKey(interactionTemplate)
                if (seen != -1) {
                    dest.writeInt(seen)
                } else {
                    // put registers the template and returns its new key, which read uses to
                    // recognise later references to it.
                    dest.writeInt(identityCollection.put(interactionTemplate))
                    dest.writeString(interactionTemplate.targetID)
                    dest.writeString(interactionTemplate.title)
                    dest.writeString(interactionTemplate.subTitle)
                    dest.writeString(interactionTemplate.eventType)
                    // A list is written as its size followed by each element, with -1 standing for
                    // null; for example, two jumps write 2 and then two Jump entries, while an
                    // empty list writes 0 and nothing after it.
                    if (interactionTemplate.questions == null) {
                        dest.writeInt(-1)
                    } else {
                        dest.writeInt(interactionTemplate.questions.size)
                        val questionIterator: Iterator<*> = interactionTemplate.questions.iterator()
                        while (questionIterator.hasNext()) {
                            val question = questionIterator.next() as Question
                            // Passing the same collection lets an element shared with another part
                            // of this parcel be written only once.
                            `Question$$Parcelable`.write(question, dest, flags, identityCollection)
                        }
                    }

                    if (interactionTemplate.jumps == null) {
                        dest.writeInt(-1)
                    } else {
                        dest.writeInt(interactionTemplate.jumps.size)
                        val jumpIterator: Iterator<*> = interactionTemplate.jumps.iterator()

                        while (jumpIterator.hasNext()) {
                            val jump = jumpIterator.next() as Jump
                            `Jump$$Parcelable`.write(jump, dest, flags, identityCollection)
                        }
                    }

                    // type and id come after both lists, and read follows the same order.
                    dest.writeString(interactionTemplate.type)
                    dest.writeString(interactionTemplate.id)
                }
            }

            @JvmStatic
            public fun read(source: Parcel, identityCollection: IdentityCollection): InteractionTemplate {
                val id = source.readInt()
                if (identityCollection.containsKey(id)) {
                    if (identityCollection.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    } else {
                        val interactionTemplate: InteractionTemplate = identityCollection.get(id) as InteractionTemplate
                        return interactionTemplate
                    }
                } else {
                    val reservation = identityCollection.reserve()
                    val targetID = source.readString()
                    val title = source.readString()
                    val subTitle = source.readString()
                    val eventType = source.readString()
                    // This variable holds the question count here and is reused for the jump count
                    // below.
                    var int = source.readInt()
                    val questions: ArrayList<Question>?
                    if (int < 0) {
                        questions = null
                    } else {
                        questions = ArrayList(int)
                        // With a count of 0 the range 0..-1 is empty, so an empty list results
                        // rather than null.
                        for (i in 0..(int - 1)) {
                            val question = `Question$$Parcelable`.read(source, identityCollection)
                            questions.add(question)
                        }
                    }

                    int = source.readInt()
                    val jumps: ArrayList<Jump>?
                    if (int < 0) {
                        jumps = null
                    } else {
                        jumps = ArrayList(int)
                        for (i in 0..(int - 1)) {
                            val jump = `Jump$$Parcelable`.read(source, identityCollection)
                            jumps.add(jump)
                        }
                    }

                    val type = source.readString()
                    // Construction happens before id is read, because id is a separate mutable
                    // property that the constructor does not take.
                    val interactionTemplate: InteractionTemplate = InteractionTemplate(targetID!!, title!!, subTitle!!, eventType!!, questions!!, jumps, type!!)
                    // The reservation is filled right after construction, before the trailing id
                    // string is read.
                    identityCollection.put(reservation, interactionTemplate)
                    interactionTemplate.id = source.readString()
                    identityCollection.put(id, interactionTemplate)
                    return interactionTemplate
                }
            }
        }
    }
