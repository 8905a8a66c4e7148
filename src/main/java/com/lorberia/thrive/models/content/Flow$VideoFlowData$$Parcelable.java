/*
 * Moves a VideoFlowData across an Android Parcel. write emits an identity int and, the first time
 * an object is seen, its title, videoUri and action. read reverses that with a shared
 * IdentityCollection, so repeated objects come back as one instance.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Flow.VideoFlowData for a Parcel in the order title, videoUri, action.
 */
public class Flow$VideoFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.VideoFlowData> {

    private Flow.VideoFlowData data$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$VideoFlowData$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$VideoFlowData$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$VideoFlowData$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$VideoFlowData$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$VideoFlowData$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$VideoFlowData$$Parcelable[size];
        }
    };

    public Flow$VideoFlowData$$Parcelable(Flow.VideoFlowData data$$0) {
        this.data$$0 = data$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.VideoFlowData data, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // A repeat of an object already written in this pass sends only its id; -1 means it is new
        // and its fields follow.
        int identity = identityMap$$0.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap$$0.put(data));
            parcel.writeString(data.title);
            parcel.writeString(data.videoUri);
            // The action goes through the Action wrapper with the same identity map, so an Action
            // shared with another node in this pass is written only once.
            Flow$Action$$Parcelable.write(data.action, parcel, flags, identityMap$$0);
        }
    }

    @Override
    public Flow.VideoFlowData getParcel() {
        return data$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Flow.VideoFlowData read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.VideoFlowData) identityMap$$0.get(identity);
        } else {
            // Registering the empty node before reading its action lets a back-reference from
            // within the action resolve to this instance.
            int key = identityMap$$0.reserve();
            Flow.VideoFlowData data$$1 = new Flow.VideoFlowData();
            identityMap$$0.put(key, data$$1);
            // Strings come back in write's order, title before videoUri; a string written as null
            // reads back as null.
            data$$1.title = parcel.readString();
            data$$1.videoUri = parcel.readString();
            data$$1.action = Flow$Action$$Parcelable.read(parcel, identityMap$$0);
            identityMap$$0.put(identity, data$$1);
            return data$$1;
        }
    }
}
