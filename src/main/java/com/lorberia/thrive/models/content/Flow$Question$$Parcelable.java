/*
 * Serializes a Flow.Question into a Parcel as the strings question, answer, id and questionType
 * followed by the required flag, and restores it in that order. The static write and read are also
 * called with a shared identity map from other parcelables' list loops, such as the one for
 * ImageTextQuizFlowData. Through that map, a question object met more than once is written once
 * and then referenced by its integer identity.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$Question$$Parcelable implements Parcelable, ParcelWrapper<Flow.Question> {

    /**
     * The question wrapped by this instance, as passed to the constructor.
     */
    private Flow.Question question$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$Question$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$Question$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$Question$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$Question$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$Question$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$Question$$Parcelable[size];
        }
    };

    public Flow$Question$$Parcelable(Flow.Question question$$0) {
        this.question$$0 = question$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity map is created here, so this top-level write numbers its objects from
        // scratch.
        write(question$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.Question question, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for a question not yet written with this map; otherwise only its
        // identity is written.
        int identity = identityMap$$0.getKey(question);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Registers the question and writes its new identity ahead of the fields.
            parcel.writeInt(identityMap$$0.put(question));
            parcel.writeString(question.question);
            parcel.writeString(question.answer);
            parcel.writeString(question.id);
            parcel.writeString(question.questionType);
            // required is written as 1 or 0.
            if (question.required) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    @Override
    public Flow.Question getParcel() {
        return question$$0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents include no file descriptors.
        return 0;
    }

    /**
     * When this is called from another read, the caller's map must be passed in so that identities
     * written by the matching write can be found.
     */
    public static Flow.Question read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A still-reserved identity is a reference to an object under construction, so the
            // read cannot go on.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.Question) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.Question question$$1 = new Flow.Question();
            // The instance fills its reserved slot before the string fields are read.
            identityMap$$0.put(key, question$$1);
            question$$1.question = parcel.readString();
            question$$1.answer = parcel.readString();
            question$$1.id = parcel.readString();
            question$$1.questionType = parcel.readString();
            // Any integer other than 1, including a stray 2, reads back as false.
            question$$1.required = parcel.readInt() == 1;
            // Stores the rebuilt question under the identity written by write.
            identityMap$$0.put(identity, question$$1);
            return question$$1;
        }
    }
}
