/*
 * Converts a Flow.TextFlowData to and from an Android Parcel, carrying a tapToNavigate flag,
 * several strings and an optional list of Action objects. writeToParcel and the CREATOR each begin
 * a fresh IdentityCollection and call the static write or read. Those methods share the collection
 * with the Action wrapper, so each object crosses once and repeats become int keys. The first
 * value after the key is the flag, and read follows write's order field for field.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$TextFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.TextFlowData>
{

    private Flow.TextFlowData textFlowData$$0;
    public static final Creator<Flow$TextFlowData$$Parcelable> CREATOR = new Creator<Flow$TextFlowData$$Parcelable>()
    {
        public Flow$TextFlowData$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new Flow$TextFlowData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Flow$TextFlowData$$Parcelable[] newArray(int size)
        {
            return new Flow$TextFlowData$$Parcelable[size];
        }
    }
;

    public Flow$TextFlowData$$Parcelable(Flow.TextFlowData textFlowData)
    {
        textFlowData$$0 = textFlowData;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        // Identity keys are only unique within this single write pass.
        write(textFlowData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.TextFlowData textFlowData, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(textFlowData);
        // -1 from getKey means this object is new to the pass.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(textFlowData));
            // true is sent as 1, false as 0.
            parcel.writeInt(textFlowData.tapToNavigate ? 1 : 0);
            parcel.writeString(textFlowData.gravity);
            parcel.writeString(textFlowData.contentTitle);
            // A null list becomes count -1; an empty list sends 0 and nothing else; two actions
            // send 2 and then two Action records.
            if (textFlowData.actions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(textFlowData.actions.size());
                for (Flow.Action action : textFlowData.actions) {
                    Flow$Action$$Parcelable.write(action, parcel, parcelableFlags, identityCollection);
                }
            }
            parcel.writeString(textFlowData.content);
            parcel.writeString(textFlowData.contentTextAlignment);
        }
    }

    public Flow.TextFlowData getParcel()
    {
        return textFlowData$$0;
    }

    public static Flow.TextFlowData read(android.os.Parcel parcel, IdentityCollection identityCollection)
    {
        int reservation;
        int tapToNavigateFlag, actionCount;
        Flow.TextFlowData textFlowData;
        ArrayList<Flow.Action> list;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved slot under a known key means the object is required before it is built,
            // so reading stops.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.TextFlowData) identityCollection.get(identity);
        }
        reservation = identityCollection.reserve();
        textFlowData = new Flow.TextFlowData();
        // Registered before the nested Action reads so that references back to it resolve.
        identityCollection.put(reservation, textFlowData);
        tapToNavigateFlag = parcel.readInt();
        // Only 1 maps to true.
        textFlowData.tapToNavigate = tapToNavigateFlag == 1;
        textFlowData.gravity = parcel.readString();
        textFlowData.contentTitle = parcel.readString();
        actionCount = parcel.readInt();
         // Any negative count restores null.
         if (actionCount < 0) {
            list = null;
        } else {
            list = new ArrayList<Flow.Action>(actionCount);
            for (int index = 0; index < actionCount; index++) {
                list.add(Flow$Action$$Parcelable.read(parcel, identityCollection));
            }
        }
        textFlowData.actions = list;
        textFlowData.content = parcel.readString();
        textFlowData.contentTextAlignment = parcel.readString();
        // Filed under the key from the parcel so that later occurrences return this instance.
        identityCollection.put(identity, textFlowData);
        return textFlowData;
    }

}
