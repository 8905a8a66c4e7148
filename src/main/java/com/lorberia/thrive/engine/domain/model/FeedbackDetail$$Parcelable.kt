/*
 * Wraps a FeedbackDetail so Android can pass it in a Parcel as an identity key followed by its
 * three strings in a fixed order. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and hand off to the static write and read. An instance already written in the same pass is
 * emitted as its key alone, and reading that key returns the instance built earlier. read must
 * consume the fields in exactly the order write emits them.
 */
package com.lorberia.thrive.engine.domain.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FeedbackDetail$$Parcelable`(private val feedbackDetail: FeedbackDetail): Parcelable, ParcelWrapper<FeedbackDetail> { 

        override public fun writeToParcel(dest: Parcel, flags: Int) {
            `FeedbackDetail$$Parcelable`.write(this.getParcel(), dest, flags, IdentityCollection())
        }

        override fun getParcel(): FeedbackDetail {
            return feedbackDetail
        }

        override public fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField public val CREATOR: Parcelable.Creator<`FeedbackDetail$$Parcelable`> = object: Parcelable.Creator<`FeedbackDetail$$Parcelable`> {
                override public fun createFromParcel(source: Parcel): `FeedbackDetail$$Parcelable` =
                    `FeedbackDetail$$Parcelable`(`FeedbackDetail$$Parcelable`.read(source, IdentityCollection()))

                override public fun newArray(size: Int): Array<`FeedbackDetail$$Parcelable`?> {
                    return arrayOfNulls<`FeedbackDetail$$Parcelable`>(size)
                }
            }

            @JvmStatic
            public fun write(feedbackDetail: FeedbackDetail, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
                // getKey yields -1 for an instance not yet written in this pass; any other value
                // means only the key is written and the fields are skipped.
                val seen = identityCollection.getKey(feedbackDetail)
                if (seen != -1) {
                    dest.writeInt(seen)
                } else {
                    dest.writeInt(identityCollection.put(feedbackDetail))
                    dest.writeString(feedbackDetail.userRuleId)
                    dest.writeString(feedbackDetail.targetId)
                    dest.writeString(feedbackDetail.extras)
                }
            }

            @JvmStatic
            public fun read(source: Parcel, identityCollection: IdentityCollection): FeedbackDetail {
                val id = source.readInt()
                if (identityCollection.containsKey(id)) {
                    // A reserved key means this object's own read is still in progress, so there
                    // is no finished instance to return.
                    if (identityCollection.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    } else {
                        val feedbackDetail: FeedbackDetail = identityCollection.get(id) as FeedbackDetail
                        return feedbackDetail
                    }
                } else {
                    val reservation = identityCollection.reserve()
                    val userRuleId = source.readString()
                    val targetId = source.readString()
                    val extras = source.readString()
                    // All three constructor parameters are non-null, so a null string in the
                    // parcel throws at these checks.
                    val feedbackDetail: FeedbackDetail = FeedbackDetail(userRuleId!!, targetId!!, extras!!)
                    // Filling the reservation and storing under the stream id lets later
                    // references to that key resolve to this same instance.
                    identityCollection.put(reservation, feedbackDetail)
                    identityCollection.put(id, feedbackDetail)
                    return feedbackDetail
                }
            }
        }
    }
