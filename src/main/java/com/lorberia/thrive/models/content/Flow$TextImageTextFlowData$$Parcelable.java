/*
 * Copies a Flow.TextImageTextFlowData to and from a Parcel with the same identity scheme as the
 * action wrapper, followed by four strings and the action list. The list is written as a count
 * followed by each action through Flow$Action$$Parcelable, sharing one IdentityCollection. So an
 * action that appears twice in the list is stored once and read back as one instance at both
 * positions. CREATOR and writeToParcel each start a new collection, so this sharing only holds
 * inside one parcel.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Wraps a Flow.TextImageTextFlowData so it can cross a Parcel; the field order in write and read must match
 * exactly, since the Parcel holds no field names.
 */
public class Flow$TextImageTextFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.TextImageTextFlowData> {

    private Flow.TextImageTextFlowData data$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$TextImageTextFlowData$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$TextImageTextFlowData$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$TextImageTextFlowData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$TextImageTextFlowData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$TextImageTextFlowData$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$TextImageTextFlowData$$Parcelable[size];
        }
    };

    public Flow$TextImageTextFlowData$$Parcelable(Flow.TextImageTextFlowData data$$0) {
        this.data$$0 = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.TextImageTextFlowData data, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // -1 means the object has not been written in this parcel yet; otherwise only its identity
        // is written.
        int identity = identityMap$$0.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap$$0.put(data));
            parcel.writeString(data.contentSubTitle);
            parcel.writeString(data.contentTitle);
            parcel.writeString(data.imageId);
            parcel.writeString(data.content);
            // -1 marks a null list, while an empty list writes 0, so read can tell them apart: -1
            // gives null and 0 gives an empty ArrayList.
            if (data.actions == null) {
                parcel.writeInt(-1);
            } else {
                // For three actions this writes 3, then three action records in list order.
                parcel.writeInt(data.actions.size());
                for (Flow.Action action : data.actions) {
                    Flow$Action$$Parcelable.write(action, parcel, flags, identityMap$$0);
                }
            }
        }
    }

    @Override
    public Flow.TextImageTextFlowData getParcel() {
        return data$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Flow.TextImageTextFlowData read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A reserved identity means the object is referenced while it is still being built;
            // reading stops with an exception.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.TextImageTextFlowData) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.TextImageTextFlowData data$$1 = new Flow.TextImageTextFlowData();
            // Registered before its fields are read, so nested reads with the same collection can
            // find it.
            identityMap$$0.put(key, data$$1);
            data$$1.contentSubTitle = parcel.readString();
            data$$1.contentTitle = parcel.readString();
            data$$1.imageId = parcel.readString();
            data$$1.content = parcel.readString();
            int count = parcel.readInt();
            ArrayList<Flow.Action> actions;
            // Any negative count, not just -1, reads as a null list.
            if (count < 0) {
                actions = null;
            } else {
                // Sized to the count so the list holds every action without growing. The loop must
                // run exactly count times to keep the parcel in step with the write.
                actions = new ArrayList<>(count);
                for (int index = 0; index < count; index++) {
                    actions.add(Flow$Action$$Parcelable.read(parcel, identityMap$$0));
                }
            }
            data$$1.actions = actions;
            // Stored under the parcel's identity so that later references in the same parcel
            // return this instance.
            identityMap$$0.put(identity, data$$1);
            return data$$1;
        }
    }
}
