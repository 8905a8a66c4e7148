/*
 * Converts a Flow.QuizInputFlowData to and from an Android Parcel: five strings plus one Action,
 * written by the static write and rebuilt by the static read. writeToParcel and the CREATOR each
 * open their own IdentityCollection. That collection is shared with the Action wrapper, so an
 * object seen twice is written once and referenced by key afterwards.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$QuizInputFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.QuizInputFlowData>
{

    private Flow.QuizInputFlowData quizInputFlowData$$0;
    public static final Creator<Flow$QuizInputFlowData$$Parcelable> CREATOR = new Creator<Flow$QuizInputFlowData$$Parcelable>()
    {
        public Flow$QuizInputFlowData$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            // Called by the platform to rebuild the wrapper; newArray below only sizes an array of
            // wrappers.
            return new Flow$QuizInputFlowData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Flow$QuizInputFlowData$$Parcelable[] newArray(int size)
        {
            return new Flow$QuizInputFlowData$$Parcelable[size];
        }
    }
;

    public Flow$QuizInputFlowData$$Parcelable(Flow.QuizInputFlowData quizInputFlowData)
    {
        quizInputFlowData$$0 = quizInputFlowData;
    }

    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(quizInputFlowData$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The order imageId, question, answer, inputHint, action, content is the wire format;
     * reordering it here without matching read shifts every later field.
     */
    public static void write(Flow.QuizInputFlowData quizInputFlowData, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(quizInputFlowData);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put registers the object and returns the key that read will later look up.
            parcel.writeInt(identityCollection.put(quizInputFlowData));
            parcel.writeString(quizInputFlowData.imageId);
            parcel.writeString(quizInputFlowData.question);
            parcel.writeString(quizInputFlowData.answer);
            parcel.writeString(quizInputFlowData.inputHint);
            Flow$Action$$Parcelable.write(quizInputFlowData.action, parcel, parcelableFlags, identityCollection);
            parcel.writeString(quizInputFlowData.content);
        }
    }

    public Flow.QuizInputFlowData getParcel()
    {
        return quizInputFlowData$$0;
    }

    public static Flow.QuizInputFlowData read(android.os.Parcel parcel, IdentityCollection identityCollection)
    {
        int reservation;
        int identity = parcel.readInt();
        Flow.QuizInputFlowData quizInputFlowData;
        // If the key is already known, the existing instance is returned, unless its slot is still
        // just a reservation, which means a construction loop.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.QuizInputFlowData) identityCollection.get(identity);
        }

        reservation = identityCollection.reserve();
        quizInputFlowData = new Flow.QuizInputFlowData();
        // Registered before action is read so that a back-reference from inside it finds this
        // object.
        identityCollection.put(reservation, quizInputFlowData);
        quizInputFlowData.imageId = parcel.readString();
        quizInputFlowData.question = parcel.readString();
        quizInputFlowData.answer = parcel.readString();
        quizInputFlowData.inputHint = parcel.readString();
        quizInputFlowData.action = Flow$Action$$Parcelable.read(parcel, identityCollection);
        quizInputFlowData.content = parcel.readString();
        // Also filed under the parcel's own key for later references.
        identityCollection.put(identity, quizInputFlowData);
        return quizInputFlowData;
    }

}
