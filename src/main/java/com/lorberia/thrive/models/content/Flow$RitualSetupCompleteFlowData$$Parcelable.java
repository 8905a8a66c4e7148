/*
 * Converts a Flow.RitualSetupCompleteFlowData, four strings and one Action, to and from an Android
 * Parcel. The static write emits an int identity key and, only for an object not yet seen, its
 * fields. The static read reverses this and uses the same IdentityCollection to hand back one
 * instance per key. The Action is handled by its own wrapper with that shared collection.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$RitualSetupCompleteFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.RitualSetupCompleteFlowData>
{

    /**
     * Holds the data object; the constructor sets it and getParcel returns it.
     */
    private Flow.RitualSetupCompleteFlowData ritualSetupCompleteFlowData$$0;
    public static final Creator<Flow$RitualSetupCompleteFlowData$$Parcelable> CREATOR = new Creator<Flow$RitualSetupCompleteFlowData$$Parcelable>()
    {
        public Flow$RitualSetupCompleteFlowData$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            // The platform calls this to rebuild the wrapper from a parcel, starting with a fresh
            // IdentityCollection.
            return new Flow$RitualSetupCompleteFlowData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Flow$RitualSetupCompleteFlowData$$Parcelable[] newArray(int size)
        {
            return new Flow$RitualSetupCompleteFlowData$$Parcelable[size];
        }
    }
;

    public Flow$RitualSetupCompleteFlowData$$Parcelable(Flow.RitualSetupCompleteFlowData ritualSetupCompleteFlowData)
    {
        ritualSetupCompleteFlowData$$0 = ritualSetupCompleteFlowData;
    }

    public int describeContents()
    {
        // 0 declares no special objects such as file descriptors in the parcel.
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(ritualSetupCompleteFlowData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.RitualSetupCompleteFlowData ritualSetupCompleteFlowData, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(ritualSetupCompleteFlowData);
        // If the object was already written in this pass, only its key is emitted, so read returns
        // the same instance.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The wire order gravity, action, contentTitle, content, contentTextAlignment must
            // match read field for field.
            parcel.writeInt(identityCollection.put(ritualSetupCompleteFlowData));
            parcel.writeString(ritualSetupCompleteFlowData.gravity);
            Flow$Action$$Parcelable.write(ritualSetupCompleteFlowData.action, parcel, parcelableFlags, identityCollection);
            parcel.writeString(ritualSetupCompleteFlowData.contentTitle);
            parcel.writeString(ritualSetupCompleteFlowData.content);
            parcel.writeString(ritualSetupCompleteFlowData.contentTextAlignment);
        }
    }

    public Flow.RitualSetupCompleteFlowData getParcel()
    {
        return ritualSetupCompleteFlowData$$0;
    }

    public static Flow.RitualSetupCompleteFlowData read(android.os.Parcel parcel, IdentityCollection identityCollection)
    {
        int reservation;
        Flow.RitualSetupCompleteFlowData ritualSetupCompleteFlowData;
        int identity = parcel.readInt();
        // For a known key, a reserved slot means the object is needed while still being
        // constructed, so this throws; otherwise the earlier instance is returned.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.RitualSetupCompleteFlowData) identityCollection.get(identity);
        }
        reservation = identityCollection.reserve();
        ritualSetupCompleteFlowData = new Flow.RitualSetupCompleteFlowData();
        // Filed before action is read so that a nested reference back to this object resolves to
        // it.
        identityCollection.put(reservation, ritualSetupCompleteFlowData);
        ritualSetupCompleteFlowData.gravity = parcel.readString();
        ritualSetupCompleteFlowData.action = Flow$Action$$Parcelable.read(parcel, identityCollection);
        ritualSetupCompleteFlowData.contentTitle = parcel.readString();
        ritualSetupCompleteFlowData.content = parcel.readString();
        ritualSetupCompleteFlowData.contentTextAlignment = parcel.readString();
        // Also filed under the parcel's key for later references.
        identityCollection.put(identity, ritualSetupCompleteFlowData);
        return ritualSetupCompleteFlowData;
    }

}
