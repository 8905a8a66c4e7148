/*
 * Writes a Flow.ImageTextQuizFlowData to a Parcel and reads it back. It carries imageId, a list of
 * questions, a list of actions and content, in that order. Each list is framed by its size, or by
 * -1 when it is null. Question elements go through Flow$Question$$Parcelable and action elements
 * through Flow$Action$$Parcelable, both sharing one identity map. An element object that occurs
 * more than once in the graph can then be written once and referenced by its identity afterward.
 * The instance methods and CREATOR give each top-level write or read a new map.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$ImageTextQuizFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.ImageTextQuizFlowData> {

    /**
     * The wrapped quiz data object; getParcel returns this same reference.
     */
    private Flow.ImageTextQuizFlowData data$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$ImageTextQuizFlowData$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$ImageTextQuizFlowData$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$ImageTextQuizFlowData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$ImageTextQuizFlowData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$ImageTextQuizFlowData$$Parcelable[] newArray(int size) {
            // newArray only allocates an array of null slots of the requested size for the
            // Parcelable framework.
            return new com.lorberia.thrive.models.content.Flow$ImageTextQuizFlowData$$Parcelable[size];
        }
    };

    public Flow$ImageTextQuizFlowData$$Parcelable(Flow.ImageTextQuizFlowData data$$0) {
        this.data$$0 = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nested question and action writes receive this same new map and the same flags.
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.ImageTextQuizFlowData data, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // -1 means this object is not yet in the map; any other value is an identity already
        // assigned in this parcel.
        int identity = identityMap$$0.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity returned by put is written first, so read can use it to choose between
            // a full record and a back-reference.
            parcel.writeInt(identityMap$$0.put(data));
            parcel.writeString(data.imageId);
            // A null list is written as -1 so that read restores null instead of an empty list.
            if (data.questions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.questions.size());
                for (Flow.Question question : data.questions) {
                    // Each question is written with the shared map, so the same Question instance
                    // appearing twice costs one full record and then a bare identity.
                    Flow$Question$$Parcelable.write(question, parcel, flags, identityMap$$0);
                }
            }
            // The actions list follows the whole questions block. For example, two questions and
            // one action give the integer 2, then two question records, then 1 and one action
            // record.
            if (data.actions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.actions.size());
                for (Flow.Action action : data.actions) {
                    Flow$Action$$Parcelable.write(action, parcel, flags, identityMap$$0);
                }
            }
            parcel.writeString(data.content);
        }
    }

    @Override
    public Flow.ImageTextQuizFlowData getParcel() {
        return data$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads one record or back-reference. The parcel must be positioned at the integer that write
     * placed first.
     */
    public static Flow.ImageTextQuizFlowData read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // Reaching a reserved identity means a record refers back to an object whose fields
            // are still being read, and that cannot be resolved.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.ImageTextQuizFlowData) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            // The object is created empty and stored in its reserved slot before any nested
            // question or action is read.
            Flow.ImageTextQuizFlowData data$$1 = new Flow.ImageTextQuizFlowData();
            identityMap$$0.put(key, data$$1);
            data$$1.imageId = parcel.readString();
            // The questions count is read first because write put the questions block first. A
            // negative count yields null and 0 yields an empty list.
            int int0 = parcel.readInt();
            ArrayList<Flow.Question> questions = null;
            if (int0 >= 0) {
                questions = new ArrayList<>(int0);
                for (int int1 = 0; int1 < int0; int1++) {
                    // The shared map is passed down so that back-references written inside the
                    // question records resolve to instances rebuilt in this parcel.
                    Flow.Question question = Flow$Question$$Parcelable.read(parcel, identityMap$$0);
                    questions.add(question);
                }
            }
            data$$1.questions = questions;
            // The actions count is read only after every question record has been consumed, or the
            // parcel position would be wrong.
            int int2 = parcel.readInt();
            ArrayList<Flow.Action> actions = null;
            if (int2 >= 0) {
                actions = new ArrayList<>(int2);
                for (int int3 = 0; int3 < int2; int3++) {
                    Flow.Action action = Flow$Action$$Parcelable.read(parcel, identityMap$$0);
                    actions.add(action);
                }
            }
            data$$1.actions = actions;
            data$$1.content = parcel.readString();
            // Stores the completed object under its parcel identity for any later back-reference.
            identityMap$$0.put(identity, data$$1);
            return data$$1;
        }
    }
}
