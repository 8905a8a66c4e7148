/*
 * Converts a Flow.QuizFlowData to and from an Android Parcel so it can travel between Android
 * components. writeToParcel and the CREATOR each start a fresh IdentityCollection and delegate to
 * the static write and read. Those methods pass the same collection on to the Action and Choice
 * wrappers. Each object gets an int key the first time it is written, and later occurrences write
 * only that key, so shared references come back shared. read must consume fields in exactly the
 * order write emits them.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$QuizFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.QuizFlowData>
{

    private Flow.QuizFlowData quizFlowData$$0;
    public static final Creator<Flow$QuizFlowData$$Parcelable> CREATOR = new Creator<Flow$QuizFlowData$$Parcelable>()
    {
        public Flow$QuizFlowData$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            // A new IdentityCollection per parcel means keys only resolve within this one read.
            return new Flow$QuizFlowData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Flow$QuizFlowData$$Parcelable[] newArray(int size)
        {
            return new Flow$QuizFlowData$$Parcelable[size];
        }
    }
;

    public Flow$QuizFlowData$$Parcelable(Flow.QuizFlowData quizFlowData)
    {
        quizFlowData$$0 = quizFlowData;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        write(quizFlowData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.QuizFlowData quizFlowData, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityCollection)
    {
        // getKey yields -1 for an object not yet written in this pass; otherwise only its key goes
        // out, and read hands back the instance it already built for that key.
        int key = identityCollection.getKey(quizFlowData);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(quizFlowData));
            parcel.writeString(quizFlowData.imageId);
            parcel.writeString(quizFlowData.question);
            Flow$Action$$Parcelable.write(quizFlowData.action, parcel, parcelableFlags, identityCollection);
            // Null is written as count -1 so read can tell it from an empty list, which writes
            // count 0 and no items; two choices write 2 followed by two Choice records.
            if (quizFlowData.choices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(quizFlowData.choices.size());
                for (Flow.Choice choice : quizFlowData.choices) {
                    Flow$Choice$$Parcelable.write(choice, parcel, parcelableFlags, identityCollection);
                }
            }
            parcel.writeString(quizFlowData.subHeader);
        }
    }

    public Flow.QuizFlowData getParcel()
    {
        return quizFlowData$$0;
    }

    public static Flow.QuizFlowData read(android.os.Parcel parcel, IdentityCollection identityCollection)
    {
        int reservation;
        ArrayList<Flow.Choice> list;
        int choiceCount;
        Flow.QuizFlowData quizFlowData;
        int identity = parcel.readInt();
        // A known key is a back-reference; if its slot is only reserved, the object is needed
        // before it exists, and reading aborts.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.QuizFlowData) identityCollection.get(identity);
        }

        // Storing the blank instance before the nested reads lets an Action or Choice that refers
        // back to it resolve to this object.
        reservation = identityCollection.reserve();
        quizFlowData = new Flow.QuizFlowData();
        identityCollection.put(reservation, quizFlowData);
        quizFlowData.imageId = parcel.readString();
        quizFlowData.question = parcel.readString();
        quizFlowData.action = Flow$Action$$Parcelable.read(parcel, identityCollection);
        choiceCount = parcel.readInt();
         // Any negative count, not only -1, gives a null list.
         if (choiceCount < 0) {
            list = null;
        } else {
            list = new ArrayList<Flow.Choice>(choiceCount);
            for (int index = 0; index < choiceCount; index++) {
                list.add(Flow$Choice$$Parcelable.read(parcel, identityCollection));
            }
        }
        quizFlowData.choices = list;
        quizFlowData.subHeader = parcel.readString();
        identityCollection.put(identity, quizFlowData);
        return quizFlowData;
    }
}
