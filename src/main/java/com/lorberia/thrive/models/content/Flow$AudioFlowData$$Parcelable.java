/*
 * Copies a Flow.AudioFlowData to and from a Parcel with the same identity scheme as the action
 * wrapper: the first occurrence writes a fresh identity and its fields, and a repeat writes only
 * the identity. Its two actions are written and read through Flow$Action$$Parcelable with the same
 * IdentityCollection. So if action and onComplete are the same object, the second is written as an
 * identity only and read back as the very instance read first. Write and read keep the same order,
 * action before onComplete, and a new field must be added at the same place in both.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Flow.AudioFlowData so it can cross a Parcel; the field order in write and read must match
 * exactly, since the Parcel holds no field names.
 */
public class Flow$AudioFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.AudioFlowData> {

    private Flow.AudioFlowData data$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$AudioFlowData$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$AudioFlowData$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$AudioFlowData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$AudioFlowData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$AudioFlowData$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$AudioFlowData$$Parcelable[size];
        }
    };

    public Flow$AudioFlowData$$Parcelable(Flow.AudioFlowData data$$0) {
        this.data$$0 = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.AudioFlowData data, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // -1 means this data object has not been written in this parcel yet.
        int identity = identityMap$$0.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap$$0.put(data));
            // play, like treeFromQueue, goes in as 1 or 0 and comes back true only for 1.
            parcel.writeInt(data.play ? 1 : 0);
            // Passing the shared collection lets an Action already written elsewhere in this
            // parcel appear as its identity alone.
            Flow$Action$$Parcelable.write(data.action, parcel, flags, identityMap$$0);
            Flow$Action$$Parcelable.write(data.onComplete, parcel, flags, identityMap$$0);
            parcel.writeString(data.title);
            parcel.writeString(data.header);
            // headerTextSize is a plain int, so it round-trips exactly, including 0.
            parcel.writeInt(data.headerTextSize);
            parcel.writeString(data.duration);
            parcel.writeString(data.backgroundImageUri);
            parcel.writeString(data.imageUri);
            parcel.writeString(data.imageDescription);
            parcel.writeInt(data.treeFromQueue ? 1 : 0);
            parcel.writeString(data.audioUri);
            parcel.writeString(data.artist);
        }
    }

    @Override
    public Flow.AudioFlowData getParcel() {
        return data$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Flow.AudioFlowData read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A reserved identity means this object is referenced while it is still being built;
            // reading stops with an exception.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.AudioFlowData) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            Flow.AudioFlowData data$$1 = new Flow.AudioFlowData();
            // Registered before its fields are read, so nested reads using the same collection can
            // find it.
            identityMap$$0.put(key, data$$1);
            data$$1.play = parcel.readInt() == 1;
            // Must read action and then onComplete, matching the write order; swapping them would
            // put each action in the other's field.
            data$$1.action = Flow$Action$$Parcelable.read(parcel, identityMap$$0);
            data$$1.onComplete = Flow$Action$$Parcelable.read(parcel, identityMap$$0);
            data$$1.title = parcel.readString();
            data$$1.header = parcel.readString();
            data$$1.headerTextSize = parcel.readInt();
            data$$1.duration = parcel.readString();
            data$$1.backgroundImageUri = parcel.readString();
            data$$1.imageUri = parcel.readString();
            data$$1.imageDescription = parcel.readString();
            data$$1.treeFromQueue = parcel.readInt() == 1;
            data$$1.audioUri = parcel.readString();
            data$$1.artist = parcel.readString();
            // Stored under the parcel's identity so that later references to it return this
            // instance.
            identityMap$$0.put(identity, data$$1);
            return data$$1;
        }
    }
}
