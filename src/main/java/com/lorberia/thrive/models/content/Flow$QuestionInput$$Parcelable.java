/*
 * Writes a Flow.QuestionInput to a Parcel as inputHint, question, answer, id, questionType and
 * required, and reads it back in that order. An IdentityCollection lets an object that is met
 * again in the same parcel be written as its integer identity, and read hands back the instance
 * already built for that identity. writeToParcel and CREATOR each start a new map for a top-level
 * parcel. The static methods accept an existing map for use inside a larger object graph.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$QuestionInput$$Parcelable implements Parcelable, ParcelWrapper<Flow.QuestionInput> {

    /**
     * The wrapped question, passed in by the constructor.
     */
    private Flow.QuestionInput questionInput$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$QuestionInput$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$QuestionInput$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$QuestionInput$$Parcelable createFromParcel(Parcel parcel) {
            // A new map per read means identities from other parcels never affect this one.
            return new com.lorberia.thrive.models.content.Flow$QuestionInput$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$QuestionInput$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$QuestionInput$$Parcelable[size];
        }
    };

    public Flow$QuestionInput$$Parcelable(Flow.QuestionInput questionInput$$0) {
        this.questionInput$$0 = questionInput$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(questionInput$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.QuestionInput questionInput, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an unseen object; otherwise the object was written before and only
        // its identity is needed.
        int identity = identityMap$$0.getKey(questionInput);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the identity that leads the record.
            parcel.writeInt(identityMap$$0.put(questionInput));
            // inputHint is written first, ahead of the fields shared with the other question
            // types.
            parcel.writeString(questionInput.inputHint);
            parcel.writeString(questionInput.question);
            parcel.writeString(questionInput.answer);
            parcel.writeString(questionInput.id);
            parcel.writeString(questionInput.questionType);
            // The flag travels as 1 or 0.
            if (questionInput.required) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    @Override
    public Flow.QuestionInput getParcel() {
        return questionInput$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The map passed in must be the one used for the whole parcel, or back-references written by
     * write cannot be resolved.
     */
    public static Flow.QuestionInput read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A still-reserved identity refers to an object that is not yet finished, so reading
            // throws.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.QuestionInput) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.QuestionInput questionInput$$1 = new Flow.QuestionInput();
            // Filling the reserved slot before reading fields completes the reservation for this
            // object.
            identityMap$$0.put(key, questionInput$$1);
            questionInput$$1.inputHint = parcel.readString();
            questionInput$$1.question = parcel.readString();
            questionInput$$1.answer = parcel.readString();
            questionInput$$1.id = parcel.readString();
            questionInput$$1.questionType = parcel.readString();
            // Only an exact 1 becomes true.
            questionInput$$1.required = parcel.readInt() == 1;
            // Registers the rebuilt object under its parcel identity.
            identityMap$$0.put(identity, questionInput$$1);
            return questionInput$$1;
        }
    }
}
