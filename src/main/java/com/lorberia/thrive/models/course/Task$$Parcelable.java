/*
 * Moves a Task through an Android Parcel together with its RitualSetting and UserCourseSection.
 * Their wrappers get the same IdentityCollection and flags, so an object shared anywhere in the
 * graph is written once per pass. Enums travel as name() strings, and boxed Long fields travel as
 * an int flag plus a long. read must consume values in exactly the order write emits them, and
 * writeToParcel and CREATOR each begin a new collection.
 */
package com.lorberia.thrive.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.ritual.RitualSetting$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Task$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.course.Task>
{

    private com.lorberia.thrive.models.course.Task task$$0;

    public Task$$Parcelable(com.lorberia.thrive.models.course.Task task$$2) {
        task$$0 = task$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(task$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.course.Task task$$1, Parcel parcel$$1, int i, IdentityCollection identityMap$$0)
    {
        int int$$0 = identityMap$$0 .getKey(task$$1);
        // The Task was already written in this pass, so only its key is emitted and a Task reached
        // twice is not duplicated.
        if (int$$0 != -1) {
            parcel$$1.writeInt(int$$0);
        }
        else {
            parcel$$1.writeInt(identityMap$$0 .put(task$$1));
            RitualSetting$$Parcelable.write(task$$1.ritualSetting, parcel$$1, i, identityMap$$0);
            TaskType taskType$$1 = task$$1.taskType;
            // A null enum is written as a null string. Renaming a TaskType constant makes
            // Enum.valueOf in read throw for parcels that hold the old name.
            parcel$$1 .writeString(((taskType$$1 == null)?null:taskType$$1 .name()));
            // A nullable Long is written as -1 alone for null, or as 1 followed by the value; for
            // example, a durationMin of 15 writes 1 and then 15.
            if (task$$1.completedAt == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(task$$1.completedAt);
            }
            parcel$$1.writeLong(task$$1.rank);
            UserCourseSection$$Parcelable.write(task$$1.userCourseSection, parcel$$1, i, identityMap$$0);
            parcel$$1 .writeString(task$$1.id);
            parcel$$1.writeString(task$$1.title);
            Status status$$1 = task$$1.status;
            parcel$$1 .writeString(((status$$1 == null)?null:status$$1 .name()));
            if (task$$1.durationMin == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(task$$1.durationMin);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.lorberia.thrive.models.course.Task getParcel() {
        return task$$0;
    }

    public static com.lorberia.thrive.models.course.Task read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int int$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(int$$1)) {
            if (identityMap$$1 .isReserved(int$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.lorberia.thrive.models.course.Task) identityMap$$1 .get(int$$1));
        }
        int int$$2 = identityMap$$1 .reserve();
        com.lorberia.thrive.models.course.Task task$$3 = new com.lorberia.thrive.models.course.Task();
        // The empty Task is registered under a reserved key before its nested objects are read. It
        // is stored under the parcel's key only after every field is set.
        identityMap$$1 .put(int$$2, task$$3);
        task$$3.ritualSetting = RitualSetting$$Parcelable.read(parcel$$2, identityMap$$1);
        String string$$0 = parcel$$2 .readString();
        task$$3.taskType = ((string$$0 == null)?null:Enum.valueOf(TaskType.class, string$$0));
        // Any negative flag means null and no long follows; a non-negative flag is followed by the
        // value.
        task$$3.completedAt = parcel$$2 .readInt()<0?null:parcel$$2 .readLong();
        task$$3.rank = parcel$$2 .readLong();
        // This nested read must sit at the same position as its write, between rank and id.
        task$$3.userCourseSection = UserCourseSection$$Parcelable.read(parcel$$2, identityMap$$1);
        task$$3.id = parcel$$2 .readString();
        task$$3.title = parcel$$2 .readString();
        String string$$1 = parcel$$2 .readString();
        task$$3.status = ((string$$1 == null)?null:Enum.valueOf(Status.class, string$$1));
        task$$3.durationMin = parcel$$2 .readInt()<0?null:parcel$$2 .readLong();
        identityMap$$1 .put(int$$1, task$$3);
        return task$$3;
    }

    public static final Parcelable.Creator<Task$$Parcelable> CREATOR = new Parcelable.Creator<Task$$Parcelable>() {


                public Task$$Parcelable createFromParcel(Parcel parcel$$2)
                {
                        return new Task$$Parcelable(read(parcel$$2, new IdentityCollection()));
                }

                public Task$$Parcelable[] newArray(int size)
                {
                        return new Task$$Parcelable[size];
                }

        }
;

}
