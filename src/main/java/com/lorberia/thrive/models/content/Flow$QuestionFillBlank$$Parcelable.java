/*
 * Moves a Flow.QuestionFillBlank through a Parcel as seven strings, prefix, inputHint, suffix,
 * question, answer, id and questionType, followed by the required flag. The static write records
 * each object once per identity map and writes repeats as a bare integer. The static read returns
 * earlier instances for those integers and builds new ones field by field otherwise. Because the
 * record has no field tags, adding or reordering a field means changing write and read together.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$QuestionFillBlank$$Parcelable implements Parcelable, ParcelWrapper<Flow.QuestionFillBlank> {

    /**
     * The wrapped object given to the constructor and returned by getParcel.
     */
    private Flow.QuestionFillBlank questionFillBlank$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$QuestionFillBlank$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$QuestionFillBlank$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$QuestionFillBlank$$Parcelable createFromParcel(Parcel parcel) {
            // Reading begins with an empty identity map, matching the empty map writeToParcel
            // starts with.
            return new com.lorberia.thrive.models.content.Flow$QuestionFillBlank$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$QuestionFillBlank$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$QuestionFillBlank$$Parcelable[size];
        }
    };

    public Flow$QuestionFillBlank$$Parcelable(Flow.QuestionFillBlank questionFillBlank$$0) {
        this.questionFillBlank$$0 = questionFillBlank$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(questionFillBlank$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.QuestionFillBlank questionFillBlank, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // -1 means the object is new to this map, and anything else is the identity to write as a
        // back-reference.
        int identity = identityMap$$0.getKey(questionFillBlank);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity goes first, so read knows whether a full record follows.
            parcel.writeInt(identityMap$$0.put(questionFillBlank));
            // The three fill-in strings come before the shared question fields, and read must
            // follow the same order.
            parcel.writeString(questionFillBlank.prefix);
            parcel.writeString(questionFillBlank.inputHint);
            parcel.writeString(questionFillBlank.suffix);
            parcel.writeString(questionFillBlank.question);
            parcel.writeString(questionFillBlank.answer);
            parcel.writeString(questionFillBlank.id);
            parcel.writeString(questionFillBlank.questionType);
            // required is stored as 1 for true and 0 for false.
            if (questionFillBlank.required) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    @Override
    public Flow.QuestionFillBlank getParcel() {
        return questionFillBlank$$0;
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are carried.
        return 0;
    }

    /**
     * Expects the parcel to be positioned at the leading identity integer.
     */
    public static Flow.QuestionFillBlank read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A reserved identity marks an object whose record is still being read, so a reference
            // to it cannot be satisfied.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.QuestionFillBlank) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.QuestionFillBlank questionFillBlank$$1 = new Flow.QuestionFillBlank();
            // The new instance fills the reserved slot before its fields are read.
            identityMap$$0.put(key, questionFillBlank$$1);
            // Strings are read back in write's order: prefix, inputHint, suffix, question, answer,
            // id, questionType.
            questionFillBlank$$1.prefix = parcel.readString();
            questionFillBlank$$1.inputHint = parcel.readString();
            questionFillBlank$$1.suffix = parcel.readString();
            questionFillBlank$$1.question = parcel.readString();
            questionFillBlank$$1.answer = parcel.readString();
            questionFillBlank$$1.id = parcel.readString();
            questionFillBlank$$1.questionType = parcel.readString();
            // Any value other than 1 reads as false.
            questionFillBlank$$1.required = parcel.readInt() == 1;

            // Stores the finished object under the identity taken from the parcel, so later
            // back-references return it.
            identityMap$$0.put(identity, questionFillBlank$$1);
            return questionFillBlank$$1;
        }
    }
}
