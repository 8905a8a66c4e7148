/*
 * Converts a Flow.Choice to and from an Android Parcel so that it can travel in an Intent or
 * Bundle. The static write and read methods hold the whole format, and the instance methods and
 * CREATOR only wrap them with a new IdentityCollection. That map gives each object written to a
 * parcel an integer identity. An object seen again is written only as that integer and is read
 * back as the same instance. Fields are written as next, taskEventType, correct, label and value,
 * and read must consume them in that same order.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.course.TaskEventType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$Choice$$Parcelable implements Parcelable, ParcelWrapper<Flow.Choice> {

    /**
     * The wrapped Choice as given to the constructor; getParcel hands back this same reference.
     */
    private Flow.Choice choice$$0;
    /**
     * Each call to createFromParcel begins with an empty identity map, so back-references resolve
     * only within the one parcel being read.
     */
    public static final Parcelable.Creator<com.lorberia.thrive.models.content.Flow$Choice$$Parcelable> CREATOR = new Creator<com.lorberia.thrive.models.content.Flow$Choice$$Parcelable>() {
        @Override
        public com.lorberia.thrive.models.content.Flow$Choice$$Parcelable createFromParcel(Parcel parcel) {
            return new com.lorberia.thrive.models.content.Flow$Choice$$Parcelable(
                    read(parcel, new IdentityCollection()));
        }

        @Override
        public com.lorberia.thrive.models.content.Flow$Choice$$Parcelable[] newArray(int size) {
            return new com.lorberia.thrive.models.content.Flow$Choice$$Parcelable[size];
        }
    };

    public Flow$Choice$$Parcelable(Flow.Choice choice$$0) {
        this.choice$$0 = choice$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per call means identities never carry over from an earlier writeToParcel into
        // this one.
        write(choice$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.Choice choice, Parcel parcel, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this object has not yet been written through this map; any other
        // value is its earlier identity and is written alone as a back-reference.
        int identity = identityMap$$0.getKey(choice);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new identity, which leads the record so
            // read can tell a full record from a back-reference.
            parcel.writeInt(identityMap$$0.put(choice));
            parcel.writeString(choice.next);
            TaskEventType taskEventType = choice.taskEventType;
            String name;
            // The enum travels as its constant name, and a null type travels as a null string.
            if (taskEventType == null) {
                name = null;
            } else {
                name = taskEventType.name();
            }
            parcel.writeString(name);
            // Booleans are encoded as 1 for true and 0 for false.
            if (choice.correct) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(choice.label);
            parcel.writeString(choice.value);
        }
    }

    @Override
    public Flow.Choice getParcel() {
        return choice$$0;
    }

    @Override
    public int describeContents() {
        // No flags are set, so the parcel is declared to hold no file descriptors.
        return 0;
    }

    public static Flow.Choice read(Parcel parcel, IdentityCollection identityMap$$0) {
        int identity = parcel.readInt();
        if (identityMap$$0.containsKey(identity)) {
            // An identity that is still only reserved means a record is referring to an object
            // whose construction has not yet finished, so it cannot be resolved and reading stops.
            if (identityMap$$0.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.Choice) identityMap$$0.get(identity);
        } else {
            int key = identityMap$$0.reserve();
            String string;
            Flow.Choice choice$$1 = new Flow.Choice();
            // The new instance is stored in the reserved slot before its fields are read, which
            // clears the reservation for this object.
            identityMap$$0.put(key, choice$$1);
            choice$$1.next = parcel.readString();
            string = parcel.readString();
            // valueOf throws IllegalArgumentException if the stored name matches no constant of
            // TaskEventType.
            choice$$1.taskEventType = string == null ? null : TaskEventType.valueOf(string);
            // Only the exact value 1 reads as true, and any other integer reads as false.
            choice$$1.correct = parcel.readInt() == 1;
            choice$$1.label = parcel.readString();
            choice$$1.value = parcel.readString();
            // Stores the finished object under the identity read from the parcel so that later
            // back-references to that identity return this instance.
            identityMap$$0.put(identity, choice$$1);
            return choice$$1;
        }
    }
}
