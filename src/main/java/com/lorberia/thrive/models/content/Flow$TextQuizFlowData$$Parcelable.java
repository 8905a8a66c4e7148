/*
 * Moves a TextQuizFlowData across an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection. The static write and read then walk the same field order and hand the
 * questions and the action to the Question and Action wrappers with that same collection. As a
 * result, an object met twice is stored once and comes back as one shared instance.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Flow.TextQuizFlowData for a Parcel in the order contentTitle, questions, action; questions
 * go through the plain Flow.Question writer.
 */
public class Flow$TextQuizFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.TextQuizFlowData> {

    /**
     * The wrapped node; getParcel returns this same reference, and after createFromParcel it is
     * the instance that read rebuilt.
     */
    private Flow.TextQuizFlowData data$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$TextQuizFlowData$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$TextQuizFlowData$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$TextQuizFlowData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$TextQuizFlowData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$TextQuizFlowData$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$TextQuizFlowData$$Parcelable[size];
        }
    };

    public Flow$TextQuizFlowData$$Parcelable(Flow.TextQuizFlowData data$$0) {
        this.data$$0 = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.TextQuizFlowData data, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written in this pass; otherwise only its id goes
        // out and read resolves it from the map, so a node reached twice becomes one instance.
        int identity = identityMap$$0.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap$$0.put(data));
            parcel.writeString(data.contentTitle);
            // A null list writes -1 and an empty one 0, so read can tell them apart: -1 gives
            // null, 0 gives an empty ArrayList, and a 2 is followed by two question records.
            if (data.questions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.questions.size());
                for (Flow.Question question : data.questions) {
                    Flow$Question$$Parcelable.write(question, parcel, flags, identityMap$$0);
                }
            }
            Flow$Action$$Parcelable.write(data.action, parcel, flags, identityMap$$0);
        }
    }

    @Override
    public Flow.TextQuizFlowData getParcel() {
        return data$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Flow.TextQuizFlowData read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.TextQuizFlowData) identityMap$$0.get(identity);
        } else {
            // The slot is reserved and filled with the still-empty node before any field is read,
            // so a nested record that points back to this node gets this instance instead of the
            // loop exception above.
            int key = identityMap$$0.reserve();
            Flow.TextQuizFlowData data$$1 = new Flow.TextQuizFlowData();
            identityMap$$0.put(key, data$$1);
            // Fields must be read in exactly the order write puts them out; swapping two would
            // shift every later value.
            data$$1.contentTitle = parcel.readString();
            int int0 = parcel.readInt();
            ArrayList<Flow.Question> questions = null;
            if (int0 >= 0) {
                questions = new ArrayList<>(int0);
                for (int int1 = 0; int1 < int0; int1++) {
                    questions.add(Flow$Question$$Parcelable.read(parcel, identityMap$$0));
                }
            }
            data$$1.questions = questions;
            data$$1.action = Flow$Action$$Parcelable.read(parcel, identityMap$$0);
            identityMap$$0.put(identity, data$$1);
            return data$$1;
        }
    }
}
