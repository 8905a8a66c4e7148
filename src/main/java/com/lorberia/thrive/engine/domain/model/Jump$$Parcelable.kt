/*
 * Lets a Jump travel through an Android Parcel as four strings behind an identity key from an
 * IdentityCollection. The InteractionTemplate serializer calls write directly with its shared
 * collection, while writeToParcel uses a fresh one. read mirrors write in the same field order.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Jump$$Parcelable`(private val jump: Jump): Parcelable, ParcelWrapper<Jump> { 

        override public fun writeToParcel(dest: Parcel, flags: Int) {
            `Jump$$Parcelable`.write(this.getParcel(), dest, flags, IdentityCollection())
        }

        override fun getParcel(): Jump {
            return jump
        }

        override public fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField public val CREATOR: Parcelable.Creator<`Jump$$Parcelable`> = object: Parcelable.Creator<`Jump$$Parcelable`> {
                override public fun createFromParcel(source: Parcel): `Jump$$Parcelable` =
                    `Jump$$Parcelable`(`Jump$$Parcelable`.read(source, IdentityCollection()))

                override public fun newArray(size: Int): Array<`Jump$$Parcelable`?> {
                    return arrayOfNulls<`Jump$$Parcelable`>(size)
                }
            }

            @JvmStatic
            public fun write(jump: Jump, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
                // If one Jump appears twice in a template's list and put gave it key 3, the first
                // write emits 3 plus four strings and the second emits only 3; read then finds 3
                // already stored and returns the same Jump.
                val seen = identityCollection.getKey(jump)
                if (seen != -1) {
                    dest.writeInt(seen)
                } else {
                    dest.writeInt(identityCollection.put(jump))
                    dest.writeString(jump.questionId)
                    dest.writeString(jump.choiceId)
                    dest.writeString(jump.operation)
                    dest.writeString(jump.jumpTo)
                }
            }

            @JvmStatic
            public fun read(source: Parcel, identityCollection: IdentityCollection): Jump {
                val id = source.readInt()
                if (identityCollection.containsKey(id)) {
                    // A reserved key belongs to an object still being built, so nothing can be
                    // returned and reading stops.
                    if (identityCollection.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    } else {
                        val jump = identityCollection.get(id) as Jump
                        return jump
                    }
                } else {
                    val reservation = identityCollection.reserve()
                    val questionId = source.readString()
                    val choiceId = source.readString()
                    val operation = source.readString()
                    val jumpTo = source.readString()
                    // The constructor takes four non-null strings, so a null in the parcel throws
                    // at these checks.
                    val jump = Jump(questionId!!, choiceId!!, operation!!, jumpTo!!)
                    identityCollection.put(reservation, jump)
                    // Storing under both keys makes later occurrences of the stream id return this
                    // instance.
                    identityCollection.put(id, jump)
                    return jump
                }
            }
        }
    }
