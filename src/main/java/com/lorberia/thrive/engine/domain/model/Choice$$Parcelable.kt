/*
 * Writes a Choice into an Android Parcel and rebuilds it with Parceler's IdentityCollection, so an
 * instance already written in the same pass becomes just its id. write and read must keep one
 * field order: id, label, image, then selected as 1 or 0.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Choice$$Parcelable`(choice: Choice) : Parcelable, ParcelWrapper<Choice> {

    private val choice = choice

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(choice, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Choice {
        return choice
    }

    companion object {
        @JvmStatic
        fun write(choice: Choice, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            var existingId = identityCollection.getKey(choice)
            // getKey returns -1 for an instance not yet written. Writing one Choice twice
            // therefore gives its id and four fields the first time, then the id alone.
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                var nextId = identityCollection.put(choice)
                dest.writeInt(nextId)
                dest.writeString(choice.id)
                dest.writeString(choice.label)
                dest.writeString(choice.image)
                dest.writeInt(if (choice.selected) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): Choice {
            var id = parcel.readInt()
            if (identityCollection.containsKey(id)) {
                // A reserved id belongs to an instance that is still being built, so meeting it
                // again means a cycle.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(id) as Choice
            }
            // The slot is reserved before the fields are read. The finished Choice then fills that
            // slot and is also stored under the id read from the parcel.
            var reserveId = identityCollection.reserve()
            val result = Choice(
                id = parcel.readString()
                , label = parcel.readString()
                , image = parcel.readString()
                , selected = parcel.readInt() == 1
            )
            identityCollection.put(reserveId, result)
            identityCollection.put(id, result)
            return result
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<`Choice$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Choice$$Parcelable` {
                return `Choice$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Choice$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

}
