/*
 * Flattens a UserCourseSection into an Android Parcel and rebuilds it, so a section can ride in
 * Intent extras. write and read walk the fields in one fixed order: rank, status name, task count
 * followed by each key and Task, courseSectionId, and then the inherited id reached through
 * FirebaseBaseModel$$PackageHelper. Both methods share an IdentityCollection with
 * Task$$Parcelable, so an object met twice in one parcel is stored once and written later only as
 * its identity number. writeToParcel and CREATOR each start a fresh IdentityCollection, so
 * identities never span two parcels.
 */
package com.lorberia.thrive.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.MapsUtil;

public class UserCourseSection$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.course.UserCourseSection>
{

    private com.lorberia.thrive.models.course.UserCourseSection userCourseSection$$0;

    public UserCourseSection$$Parcelable(com.lorberia.thrive.models.course.UserCourseSection userCourseSection$$2) {
        userCourseSection$$0 = userCourseSection$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(userCourseSection$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.course.UserCourseSection userCourseSection$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written to this parcel. Otherwise only its number
        // is written, and read hands back the instance it built earlier.
        int identity$$0 = identityMap$$0 .getKey(userCourseSection$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns the next identity, which is written ahead of the fields so that read can
            // register the instance under it.
            parcel$$1 .writeInt(identityMap$$0 .put(userCourseSection$$1));
            parcel$$1 .writeLong(userCourseSection$$1 .rank);
            Status status$$0 = userCourseSection$$1 .status;
            // The enum travels by constant name, so renaming a Status constant makes Enum.valueOf
            // in read throw on parcels written with the old name.
            parcel$$1 .writeString(((status$$0 == null)?null:status$$0 .name()));
            if (userCourseSection$$1 .tasks == null) {
                // -1 marks a null map, which stays distinct from an empty map; an empty map writes
                // 0 and reads back as an empty HashMap.
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(userCourseSection$$1 .tasks.size());
                for (Map.Entry<String, Task> entry$$0 : userCourseSection$$1 .tasks.entrySet()) {
                    parcel$$1 .writeString(entry$$0 .getKey());
                    // Tasks share the identity map, so a Task already written elsewhere in this
                    // parcel is stored as a back-reference.
                    Task$$Parcelable.write(entry$$0 .getValue(), parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1 .writeString(userCourseSection$$1 .courseSectionId);
            parcel$$1 .writeString(FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FG$id(userCourseSection$$1));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.lorberia.thrive.models.course.UserCourseSection getParcel() {
        return userCourseSection$$0;
    }

    public static com.lorberia.thrive.models.course.UserCourseSection read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // An identity already in the map is a back-reference. A reserved slot means that object is
        // still being built further up the call stack, and read cannot resolve it.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.lorberia.thrive.models.course.UserCourseSection) identityMap$$1 .get(identity$$1));
        }
        // The empty instance is registered before its fields are read, so a nested Task that
        // points back to this section gets this same object.
        int identity$$2 = identityMap$$1 .reserve();
        com.lorberia.thrive.models.course.UserCourseSection userCourseSection$$3 = new com.lorberia.thrive.models.course.UserCourseSection();
        identityMap$$1 .put(identity$$2, userCourseSection$$3);
        userCourseSection$$3 .rank = parcel$$2 .readLong();
        String string$$0 = parcel$$2 .readString();
        userCourseSection$$3 .status = ((string$$0 == null)?null:Enum.valueOf(Status.class, string$$0));
        int int$$0 = parcel$$2 .readInt();
        HashMap<String, Task> map$$0;
        // Any negative count, such as the -1 that write uses, gives a null map.
        if (int$$0 < 0) {
            map$$0 = null;
        } else {
            map$$0 = new HashMap<String, Task>(MapsUtil.initialHashMapCapacity(int$$0));
            for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                String key$$0 = parcel$$2 .readString();
                Task value$$0 = Task$$Parcelable.read(parcel$$2, identityMap$$1);
                map$$0 .put(key$$0, value$$0);
            }
        }
        userCourseSection$$3 .tasks = map$$0;
        userCourseSection$$3 .courseSectionId = parcel$$2 .readString();
        FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(userCourseSection$$3, parcel$$2 .readString());
        // Registers the finished instance under the identity that write recorded, which later
        // back-references in this parcel use.
        identityMap$$1 .put(identity$$1, userCourseSection$$3);
        return userCourseSection$$3;
    }

    public static final Parcelable.Creator<UserCourseSection$$Parcelable> CREATOR = new Parcelable.Creator<UserCourseSection$$Parcelable>() {

        @Override
        public UserCourseSection$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each parcel gets its own identity map, matching the fresh one used in writeToParcel.
            return new UserCourseSection$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public UserCourseSection$$Parcelable[] newArray(int size) {
            return new UserCourseSection$$Parcelable[size];
        }
    };

}
