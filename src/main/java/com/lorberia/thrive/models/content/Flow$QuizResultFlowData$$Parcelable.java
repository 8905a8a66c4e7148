/*
 * Converts a Flow.QuizResultFlowData to and from an Android Parcel, including its isAnswerCorrect
 * flag and an optional list of Action objects. Both directions go through static methods that
 * share one IdentityCollection with the Action wrapper. The first occurrence of an object carries
 * its fields, and later ones carry only its int key. Write and read must stay in lockstep:
 * imageId, flag, contentTitle, action count and items, then content.
 */
package com.lorberia.thrive.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Flow$QuizResultFlowData$$Parcelable implements Parcelable, ParcelWrapper<Flow.QuizResultFlowData>
{

    /**
     * The wrapped instance; writeToParcel serializes it and getParcel returns it as is.
     */
    private Flow.QuizResultFlowData quizResultFlowData$$0;
    public static final Creator<Flow$QuizResultFlowData$$Parcelable> CREATOR = new Creator<Flow$QuizResultFlowData$$Parcelable>()
    {
        public Flow$QuizResultFlowData$$Parcelable createFromParcel(android.os.Parcel parcel)
        {
            return new Flow$QuizResultFlowData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Flow$QuizResultFlowData$$Parcelable[] newArray(int size)
        {
            return new Flow$QuizResultFlowData$$Parcelable[size];
        }
    }
;

    public Flow$QuizResultFlowData$$Parcelable(Flow.QuizResultFlowData quizResultFlowData)
    {
        quizResultFlowData$$0 = quizResultFlowData;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        // Each top-level write starts with an empty IdentityCollection, so deduplication only
        // spans this call.
        write(quizResultFlowData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Flow.QuizResultFlowData quizResultFlowData, android.os.Parcel parcel, int parcelableFlags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(quizResultFlowData);
        // -1 from getKey means first sight; any other value is a key already emitted in this pass.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(quizResultFlowData));
            parcel.writeString(quizResultFlowData.imageId);
            // The flag travels as an int, 1 for true and 0 for false.
            parcel.writeInt(quizResultFlowData.isAnswerCorrect ? 1 : 0);
            parcel.writeString(quizResultFlowData.contentTitle);
            // Count -1 stands for a null list; three actions write 3 and then three Action
            // records.
            if (quizResultFlowData.actions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(quizResultFlowData.actions.size());
                for (Flow.Action action : quizResultFlowData.actions) {
                    Flow$Action$$Parcelable.write(action, parcel, parcelableFlags, identityCollection);
                }
            }
            parcel.writeString(quizResultFlowData.content);
        }
    }

    public Flow.QuizResultFlowData getParcel()
    {
        return quizResultFlowData$$0;
    }

    public static Flow.QuizResultFlowData read(android.os.Parcel parcel, IdentityCollection identityCollection)
    {
        int reservation, answerCorrectFlag, actionCount;
        Flow.QuizResultFlowData quizResultFlowData;
        ArrayList<Flow.Action> list;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A known key whose slot is only reserved means the object is required before it was
            // built, so reading cannot go on.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Flow.QuizResultFlowData) identityCollection.get(identity);
        }
        reservation = identityCollection.reserve();
        quizResultFlowData = new Flow.QuizResultFlowData();
        // Filing the blank object first lets nested Action reads that point back to it resolve.
        identityCollection.put(reservation, quizResultFlowData);
        quizResultFlowData.imageId = parcel.readString();
        answerCorrectFlag = parcel.readInt();
        // Only 1 reads as true; 0 or any other int reads as false.
        quizResultFlowData.isAnswerCorrect = answerCorrectFlag == 1;
        quizResultFlowData.contentTitle = parcel.readString();
        actionCount = parcel.readInt();
        // A negative count restores null; zero gives an empty list.
        if (actionCount < 0) {
            list = null;
        } else {
            list = new ArrayList<Flow.Action>(actionCount);
            for (int index = 0; index < actionCount; index++) {
                list.add(Flow$Action$$Parcelable.read(parcel, identityCollection));
            }
        }
        quizResultFlowData.actions = list;
        quizResultFlowData.content = parcel.readString();
        identityCollection.put(identity, quizResultFlowData);
        return quizResultFlowData;
    }
}
