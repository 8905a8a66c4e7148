/*
 * Flattens a Flow.ImageTextFlowData into a Parcel and rebuilds it. It writes imageId,
 * contentTitle, the actions list and then content. The list goes out as a count followed by one
 * record per element, and each element is handed to Flow$Action$$Parcelable with the same identity
 * map. Every object in one parcel therefore shares one numbering. The static write and read must
 * agree on field order, because the parcel holds no field names.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$ImageTextFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.ImageTextFlowData> {

    /**
     * The wrapped data object, returned unchanged by getParcel.
     */
    private Flow.ImageTextFlowData data$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$ImageTextFlowData$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$ImageTextFlowData$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$ImageTextFlowData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$ImageTextFlowData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$ImageTextFlowData$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$ImageTextFlowData$$Parcelable[size];
        }
    };

    public Flow$ImageTextFlowData$$Parcelable(Flow.ImageTextFlowData data$$0) {
        this.data$$0 = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new identity map and passes the caller's flags down to every nested write.
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.ImageTextFlowData data, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // A result other than -1 means this object was already written into this parcel, so only
        // its identity goes out.
        int identity = identityMap$$0.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap$$0.put(data));
            parcel.writeString(data.imageId);
            parcel.writeString(data.contentTitle);
            // -1 marks a null list and keeps it apart from an empty one, which writes 0. For
            // example, three actions write 3 and then three action records.
            if (data.actions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.actions.size());
                for (Flow.Action action : data.actions) {
                    // Uses the shared map rather than a new one, so identities stay unique across
                    // the whole object graph in this parcel.
                    Flow$Action$$Parcelable.write(action, parcel, flags, identityMap$$0);
                }
            }
            // content is written after the list, so read must finish consuming every action record
            // before it reads this string.
            parcel.writeString(data.content);
        }
    }

    @Override
    public Flow.ImageTextFlowData getParcel() {
        return data$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns either an object already rebuilt from this parcel or a new one filled field by
     * field. Callers that are nested inside a larger read must pass in the map from that read.
     */
    public static Flow.ImageTextFlowData read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A reserved but unfilled identity shows a reference back to an object that is still
            // being built, which cannot be resolved here.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.ImageTextFlowData) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.ImageTextFlowData data$$1 = new Flow.ImageTextFlowData();
            // Storing the instance before reading the nested actions fills its reserved slot
            // first.
            identityMap$$0.put(key, data$$1);
            data$$1.imageId = parcel.readString();
            data$$1.contentTitle = parcel.readString();
            // The count decides the list: a negative count such as -1 leaves actions null, 0 gives
            // an empty list, and 2 reads two action records.
            int int0 = parcel.readInt();
            ArrayList<Flow.Action> actions = null;
            if (int0 >= 0) {
                // The list is pre-sized to the exact count that was read.
                actions = new ArrayList<>(int0);
                for (int int1 = 0; int1 < int0; int1++) {
                    Flow.Action action = Flow$Action$$Parcelable.read(parcel, identityMap$$0);
                    actions.add(action);
                }
            }
            data$$1.actions = actions;
            data$$1.content = parcel.readString();
            // Registers the completed object under the identity from the parcel so that any later
            // back-reference to it returns this instance.
            identityMap$$0.put(identity, data$$1);
            return data$$1;
        }
    }
}
