/*
 * Converts a Flow.RitualReminderSettingsFlowData to and from an Android Parcel. Alongside plain
 * strings it carries one Action and two optional string lists, locations and anchors, each written
 * as a count followed by its strings. The static write and read share an IdentityCollection with
 * the Action wrapper, so an object reached twice is stored once and then referred to by its int
 * key. Field order on the wire is gravity, action, locations, contentTitle, anchors, content,
 * contentTextAlignment, and read must follow it exactly.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$RitualReminderSettingsFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.RitualReminderSettingsFlowData>
{

    /**
     * The wrapped instance that writeToParcel serializes and getParcel returns.
     */
    private Flow.RitualReminderSettingsFlowData ritualReminderSettingsFlowData$$0;
    public static final Creator<Flow$RitualReminderSettingsFlowData$$Parcelable> CREATOR = new Creator<Flow$RitualReminderSettingsFlowData$$Parcelable>()
    {
        public Flow$RitualReminderSettingsFlowData$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            // Every createFromParcel starts with an empty IdentityCollection, so the keys in the
            // parcel must all come from one write pass.
            return new Flow$RitualReminderSettingsFlowData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Flow$RitualReminderSettingsFlowData$$Parcelable[] newArray(int size)
        {
            return new Flow$RitualReminderSettingsFlowData$$Parcelable[size];
        }
    }
;

    public Flow$RitualReminderSettingsFlowData$$Parcelable(Flow.RitualReminderSettingsFlowData ritualReminderSettingsFlowData)
    {
        ritualReminderSettingsFlowData$$0 = ritualReminderSettingsFlowData;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(ritualReminderSettingsFlowData$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key, then the fields only if the object is new to this pass; a repeat
     * costs one int.
     */
    public static void write(Flow.RitualReminderSettingsFlowData ritualReminderSettingsFlowData, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(ritualReminderSettingsFlowData);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(ritualReminderSettingsFlowData));
            parcel.writeString(ritualReminderSettingsFlowData.gravity);
            // The Action goes through its own wrapper with the same collection, so a shared Action
            // is written once.
            Flow$Action$$Parcelable.write(ritualReminderSettingsFlowData.action, parcel, parcelableFlags, identityCollection);
            // A null list becomes count -1, distinct from an empty list's 0; locations with two
            // entries write 2 and then both strings.
            if (ritualReminderSettingsFlowData.locations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(ritualReminderSettingsFlowData.locations.size());
                for (String str : ritualReminderSettingsFlowData.locations) {
                    parcel.writeString(str);
                }
            }
            parcel.writeString(ritualReminderSettingsFlowData.contentTitle);
            if (ritualReminderSettingsFlowData.anchors == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(ritualReminderSettingsFlowData.anchors.size());
                for (String str : ritualReminderSettingsFlowData.anchors) {
                    parcel.writeString(str);
                }
            }
            parcel.writeString(ritualReminderSettingsFlowData.content);
            parcel.writeString(ritualReminderSettingsFlowData.contentTextAlignment);
        }
    }

    public Flow.RitualReminderSettingsFlowData getParcel()
    {
        return ritualReminderSettingsFlowData$$0;
    }

    public static Flow.RitualReminderSettingsFlowData read(android.os.Parcel parcel, IdentityCollection identityCollection)
    {
        int reservation;
        Flow.RitualReminderSettingsFlowData ritualReminderSettingsFlowData;
        int identity = parcel.readInt();
        // A known key returns the instance built earlier, unless its slot is still reserved, which
        // signals a loop and throws.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.RitualReminderSettingsFlowData) identityCollection.get(identity);
        }
        reservation = identityCollection.reserve();
        ritualReminderSettingsFlowData = new Flow.RitualReminderSettingsFlowData();
        // The blank object is filed before the Action is read so that a back-reference to it can
        // be resolved.
        identityCollection.put(reservation, ritualReminderSettingsFlowData);
        ritualReminderSettingsFlowData.gravity = parcel.readString();
        ritualReminderSettingsFlowData.action = Flow$Action$$Parcelable.read(parcel, identityCollection);
        // count and list are reused for anchors below; each is reassigned before use, so the
        // second list never aliases the first.
        int count = parcel.readInt();
        ArrayList<String> list;
        // Negative counts rebuild a null list.
        if (count < 0) {
            list = null;
        } else {
            list = new ArrayList<String>(count);
            for (int index = 0; index < count; index++) {
                list.add(parcel.readString());
            }
        }
        ritualReminderSettingsFlowData.locations = list;
        ritualReminderSettingsFlowData.contentTitle = parcel.readString();
        count = parcel.readInt();
         if (count < 0) {
            list = null;
        } else {
            list = new ArrayList<String>(count);
            for (int index = 0; index < count; index++) {
                list.add(parcel.readString());
            }
        }
        ritualReminderSettingsFlowData.anchors = list;
        ritualReminderSettingsFlowData.content = parcel.readString();
        ritualReminderSettingsFlowData.contentTextAlignment = parcel.readString();
        // Filed under the key read from the parcel for later references.
        identityCollection.put(identity, ritualReminderSettingsFlowData);
        return ritualReminderSettingsFlowData;
    }

}
