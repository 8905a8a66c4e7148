/*
 * Parcels a Flow.QuestionChoice, which carries a list of Flow.Choice plus the question fields
 * question, answer, id, questionType and required. The choices list is written first as a size or
 * -1, and its elements go through Flow$Choice$$Parcelable with the same identity map. A Choice
 * that appears twice is therefore written in full once and then as its identity alone. read takes
 * the same sequence and restores shared instances as shared. Field order in write and read must
 * stay identical, since nothing in the parcel names the fields.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$QuestionChoice$$Parcelable implements Parcelable, ParcelWrapper<Flow.QuestionChoice> {

    /**
     * The wrapped QuestionChoice returned by getParcel.
     */
    private Flow.QuestionChoice questionChoice$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$QuestionChoice$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$QuestionChoice$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$QuestionChoice$$Parcelable createFromParcel(Parcel parcel) {
            // An empty map per parcel means identities are only meaningful inside this one parcel.
            return new com.lorberia.thrive.models.content.Flow$QuestionChoice$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$QuestionChoice$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$QuestionChoice$$Parcelable[size];
        }
    };

    public Flow$QuestionChoice$$Parcelable(Flow.QuestionChoice questionChoice$$0) {
        this.questionChoice$$0 = questionChoice$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(questionChoice$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.QuestionChoice questionChoice, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // Not -1 means this exact object was written earlier in this parcel, so only the identity
        // is written.
        int identity = identityMap$$0.getKey(questionChoice);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next identity, which read later uses to register the rebuilt object.
            parcel.writeInt(identityMap$$0.put(questionChoice));
            // A null choices list becomes -1, while an empty list becomes 0, and read keeps the
            // two cases apart.
            if (questionChoice.choices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(questionChoice.choices.size());
                for (Flow.Choice choice : questionChoice.choices) {
                    // The shared map lets a repeated Choice become a back-reference. For example,
                    // the list [c, c] writes 2, then c's full record, then only c's identity.
                    Flow$Choice$$Parcelable.write(choice, parcel, flags, identityMap$$0);
                }
            }
            parcel.writeString(questionChoice.question);
            parcel.writeString(questionChoice.answer);
            parcel.writeString(questionChoice.id);
            parcel.writeString(questionChoice.questionType);
            // required is encoded as 1 or 0 after the four strings.
            if (questionChoice.required) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    @Override
    public Flow.QuestionChoice getParcel() {
        return questionChoice$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order write produced: identity, the choices block, four strings, then
     * required.
     */
    public static Flow.QuestionChoice read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A reserved identity found here points at an object that is still being built, which
            // cannot be resolved.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.QuestionChoice) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.QuestionChoice questionChoice$$1 = new Flow.QuestionChoice();
            // Putting the instance in its reserved slot first means the slot is filled before the
            // nested choice reads begin.
            identityMap$$0.put(key, questionChoice$$1);
            int int0 = parcel.readInt();
            ArrayList<Flow.Choice> choices = null;
            // A negative count such as -1 leaves choices null, and a count of 0 gives an empty
            // list.
            if (int0 >= 0) {
                choices = new ArrayList<>(int0);
                for (int int1 = 0; int1 < int0; int1++) {
                    // With the shared map, a back-reference written for a repeated Choice returns
                    // the instance already read, so [c, c] comes back holding one object twice.
                    Flow.Choice choice = Flow$Choice$$Parcelable.read(parcel, identityMap$$0);
                    choices.add(choice);
                }
            }
            questionChoice$$1.choices = choices;
            questionChoice$$1.question = parcel.readString();
            questionChoice$$1.answer = parcel.readString();
            questionChoice$$1.id = parcel.readString();
            questionChoice$$1.questionType = parcel.readString();
            // Only 1 reads as true.
            questionChoice$$1.required = parcel.readInt() == 1;
            // Registers the complete object under its parcel identity.
            identityMap$$0.put(identity, questionChoice$$1);
            return questionChoice$$1;
        }
    }
}
