/*
 * Carries a UserCourse across an Android Parcel. On first sight of an object, write emits an
 * identity int and then every field in a fixed order, ending with the id kept in
 * FirebaseBaseModel, which it reaches through its package helper. read rebuilds the object in that
 * same order. The two integer lists use a private length-prefixed format with a presence flag per
 * element. The CREATOR starts each read with a fresh IdentityCollection.
 */
package com.lorberia.thrive.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;
import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCourse$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.course.UserCourse>
{

    private com.lorberia.thrive.models.course.UserCourse userCourse$$0;

    public UserCourse$$Parcelable(com.lorberia.thrive.models.course.UserCourse userCourse$$2) {
        userCourse$$0 = userCourse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(userCourse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.course.UserCourse userCourse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this UserCourse has not been written in this pass; otherwise only its id is
        // sent and read returns the instance already built for it.
        int identity$$0 = identityMap$$0 .getKey(userCourse$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(userCourse$$1));
            parcel$$1 .writeString(userCourse$$1 .courseId);
            parcel$$1 .writeLong(userCourse$$1 .duration);
            parcel$$1 .writeString(userCourse$$1 .version);
            parcel$$1 .writeString(userCourse$$1 .interval);
            parcel$$1 .writeString(userCourse$$1 .sessionDuration);
            parcel$$1 .writeString(userCourse$$1 .title);
            parcel$$1 .writeString(userCourse$$1 .description);
            parcel$$1 .writeString(userCourse$$1 .imageId);
            // writeParcelable also records the Timestamp's class name, so read needs a class
            // loader that can see Timestamp; a null date writes a null marker and reads back as
            // null.
            parcel$$1 .writeParcelable(userCourse$$1 .startDate, flags$$0);
            parcel$$1 .writeParcelable(userCourse$$1 .endDate, flags$$0);
            parcel$$1 .writeString(userCourse$$1 .category);
            parcel$$1 .writeString(userCourse$$1 .subscriber);
            writeIntegerList(userCourse$$1 .dayCompletionList, parcel$$1);
            writeIntegerList(userCourse$$1 .goalCompletionList, parcel$$1);
            // The id lives in FirebaseBaseModel in another package, so it is reached through the
            // package helper; it is written last and must be read last.
            parcel$$1 .writeString(FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FG$id(userCourse$$1));
        }
    }

    /**
     * The format is -1 for a null list; otherwise the size, followed for each element by -1 for
     * null or by 1 and the value. For [3, null] the output is 2, 1, 3, -1.
     */
    private static void writeIntegerList(List<Integer> list$$0, Parcel parcel$$2) {
        if (list$$0 == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(list$$0 .size());
            for (Integer integer$$0 : list$$0) {
                if (integer$$0 == null) {
                    parcel$$2 .writeInt(-1);
                } else {
                    parcel$$2 .writeInt(1);
                    parcel$$2 .writeInt(integer$$0);
                }
            }
        }
    }

    /**
     * Reverses writeIntegerList: a negative size gives null, and each element reads a flag and
     * then, only when the flag is not negative, the value. Reading 2, 1, 3, -1 gives [3, null].
     */
    private static List<Integer> readIntegerList(Parcel parcel$$3) {
        int int$$0 = parcel$$3 .readInt();
        if (int$$0 < 0) {
            return null;
        }
        ArrayList<Integer> list$$1 = new ArrayList<Integer>(int$$0);
        for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
            // The flag is read first, and readInt is called a second time only for a present
            // value, which keeps the parcel position in step with the writer.
            list$$1 .add((parcel$$3 .readInt()< 0)?null:parcel$$3 .readInt());
        }
        return list$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.lorberia.thrive.models.course.UserCourse getParcel() {
        return userCourse$$0;
    }

    public static com.lorberia.thrive.models.course.UserCourse read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.lorberia.thrive.models.course.UserCourse) identityMap$$1 .get(identity$$1));
        }
        // Reserving a slot and filling it with the empty UserCourse before reading fields means a
        // reference back to it finds this instance; the identity read from the parcel is mapped to
        // it at the end as well.
        int identity$$2 = identityMap$$1 .reserve();
        com.lorberia.thrive.models.course.UserCourse userCourse$$3 = new com.lorberia.thrive.models.course.UserCourse();
        identityMap$$1 .put(identity$$2, userCourse$$3);
        userCourse$$3 .courseId = parcel$$4 .readString();
        userCourse$$3 .duration = parcel$$4 .readLong();
        userCourse$$3 .version = parcel$$4 .readString();
        userCourse$$3 .interval = parcel$$4 .readString();
        userCourse$$3 .sessionDuration = parcel$$4 .readString();
        userCourse$$3 .title = parcel$$4 .readString();
        userCourse$$3 .description = parcel$$4 .readString();
        userCourse$$3 .imageId = parcel$$4 .readString();
        // Each date is read with this class's loader, which must be able to load Timestamp.
        userCourse$$3 .startDate = ((Timestamp) parcel$$4 .readParcelable(UserCourse$$Parcelable.class.getClassLoader()));
        userCourse$$3 .endDate = ((Timestamp) parcel$$4 .readParcelable(UserCourse$$Parcelable.class.getClassLoader()));
        userCourse$$3 .category = parcel$$4 .readString();
        userCourse$$3 .subscriber = parcel$$4 .readString();
        userCourse$$3 .dayCompletionList = readIntegerList(parcel$$4);
        userCourse$$3 .goalCompletionList = readIntegerList(parcel$$4);
        // Read last to match write, and stored through the package helper because the field is not
        // visible here.
        FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(userCourse$$3, parcel$$4 .readString());
        identityMap$$1 .put(identity$$1, userCourse$$3);
        return userCourse$$3;
    }

    public static final Parcelable.Creator<UserCourse$$Parcelable> CREATOR = new Parcelable.Creator<UserCourse$$Parcelable>() {

        @Override
        public UserCourse$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new UserCourse$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        @Override
        public UserCourse$$Parcelable[] newArray(int size) {
            return new UserCourse$$Parcelable[size];
        }
    };

}
