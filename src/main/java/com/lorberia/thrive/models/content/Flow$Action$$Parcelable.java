/*
 * Copies a Flow.Action to and from a Parcel. write emits an identity int and, only for an action
 * not yet written in this parcel, its six fields. read reverses this and uses the same
 * IdentityCollection to return one shared instance for every repeat of that identity. The static
 * write and read are also called by the flow data wrappers, which pass their own collection so
 * that actions shared between them stay single objects. CREATOR and writeToParcel start a fresh
 * collection, so identities only hold within one parcel.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.course.TaskEventType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a Flow.Action so it can cross a Parcel; the field order in write and read must match
 * exactly, since the Parcel holds no field names.
 */
public class Flow$Action$$Parcelable implements Parcelable, ParcelWrapper<Flow.Action> {

    private Flow.Action action$$0;
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$Action$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$Action$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$Action$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$Action$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$Action$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$Action$$Parcelable[size];
        }
    };

    public Flow$Action$$Parcelable(Flow.Action action$$0) {
        this.action$$0 = action$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(action$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.Action action, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an action not yet seen in this collection; an action already seen is
        // written as its identity alone.
        int identity = identityMap$$0.getKey(action);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap$$0.put(action));
            parcel.writeString(action.label);
            parcel.writeString(action.next);
            // Booleans go in as 1 or 0; read treats any value other than 1 as false.
            parcel.writeInt(action.markCompletion ? 1 : 0);
            TaskEventType taskEventType = action.taskEventType;
            // The enum goes in by name, and null stays null. On read, valueOf needs a constant
            // with exactly that name, so renaming a TaskEventType constant breaks reading.
            parcel.writeString(taskEventType == null ? null : taskEventType.name());
            parcel.writeInt(action.tapToNavigate ? 1 : 0);
            parcel.writeInt(action.showAlertDialog ? 1 : 0);
        }
    }

    @Override
    public Flow.Action getParcel() {
        return action$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Flow.Action read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // A reserved identity means an object is referenced while it is still being built, and
            // reading stops with an exception.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.Action) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            String string;
            // The new action is registered under the reserved key before its fields are read.
            Flow.Action action$$1 = new Flow.Action();
            identityMap$$0.put(key, action$$1);
            action$$1.label = parcel.readString();
            action$$1.next = parcel.readString();
            action$$1.markCompletion = parcel.readInt() == 1;
            string = parcel.readString();
            action$$1.taskEventType = string == null ? null : TaskEventType.valueOf(string);
            action$$1.tapToNavigate = parcel.readInt() == 1;
            action$$1.showAlertDialog = parcel.readInt() == 1;
            // Registered under the identity from the parcel, so a later repeat of that identity
            // returns this same instance.
            identityMap$$0.put(identity, action$$1);
            return action$$1;
        }
    }
}
