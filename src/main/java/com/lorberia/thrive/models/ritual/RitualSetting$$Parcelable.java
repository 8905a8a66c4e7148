/*
 * Moves a RitualSetting into and out of an Android Parcel, field by field, so it can travel in
 * intents and bundles. The CREATOR rebuilds a wrapper by calling read with a fresh
 * IdentityCollection, and writeToParcel calls write the same way. Both static methods use that
 * collection to write a repeated instance only once and to map its number back to a single object.
 * read must consume values in exactly the order write emits them, so a field added, removed or
 * reordered on one side must be changed on the other.
 */
package com.lorberia.thrive.models.ritual;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class RitualSetting$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.ritual.RitualSetting>
{

    /**
     * The wrapped setting; getParcel returns it and writeToParcel serialises it.
     */
    private com.lorberia.thrive.models.ritual.RitualSetting ritualSetting$$0;
    /**
     * Android looks up this static field by the name CREATOR to rebuild wrappers from a parcel, so
     * it must stay public, static and keep that name.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<RitualSetting$$Parcelable> CREATOR = new Creator<RitualSetting$$Parcelable>() {


        
        @Override
        public RitualSetting$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read gets its own IdentityCollection, so instance numbers only mean
            // something within one parcel.
            return new RitualSetting$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        
        @Override
        public RitualSetting$$Parcelable[] newArray(int size) {
            return new RitualSetting$$Parcelable[size] ;
        }

    }
    ;

    public RitualSetting$$Parcelable(com.lorberia.thrive.models.ritual.RitualSetting ritualSetting$$2) {
        ritualSetting$$0 = ritualSetting$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(ritualSetting$$0, parcel$$0, flags, new IdentityCollection());
    }

    
    /**
     * Writes the instance number first; a setting already in identityMap is written as that number
     * alone, so a second reference to the same object costs one int and reads back as that same
     * object.
     */
    public static void write(com.lorberia.thrive.models.ritual.RitualSetting ritualSetting$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(ritualSetting$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // On first sighting, put registers the object and returns its new number, which is
            // written ahead of the fields so read knows they follow.
            parcel$$2 .writeInt(identityMap$$0 .put(ritualSetting$$1));
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel$$2 .writeInt(((ritualSetting$$1 .notificationOff)? 1 : 0));
            parcel$$2 .writeString(ritualSetting$$1 .userCourseId);
            parcel$$2 .writeString(ritualSetting$$1 .habitName);
            parcel$$2 .writeLong(ritualSetting$$1 .minuteOffsetUTC);
            parcel$$2 .writeInt(((ritualSetting$$1 .notificationDisabledTemp)? 1 : 0));
            // A null map is written as size -1 and a present one as its size, so read can tell
            // null apart from empty (size 0).
            if (ritualSetting$$1 .lastReminded == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(ritualSetting$$1 .lastReminded.size());
                // Each entry is the key string, then a marker int (-1 for a null value, 1
                // otherwise), then the long only when present; for {"a"=5} the stream is 1, "a",
                // 1, 5.
                for (Map.Entry<String, Long> entry$$10 : ritualSetting$$1 .lastReminded.entrySet()) {
                    parcel$$2 .writeString(entry$$10 .getKey());
                    if (entry$$10 .getValue() == null) {
                        parcel$$2 .writeInt(-1);
                    } else {
                        parcel$$2 .writeInt(1);
                        parcel$$2 .writeLong(entry$$10 .getValue());
                    }
                }
            }
            parcel$$2 .writeInt(ritualSetting$$1 .min);
            parcel$$2 .writeInt(ritualSetting$$1 .hour);
            parcel$$2 .writeString(ritualSetting$$1 .anchorHabit);
            parcel$$2 .writeString(ritualSetting$$1 .notificationReason);
            parcel$$2 .writeString(ritualSetting$$1 .location);
            parcel$$2 .writeLong(ritualSetting$$1 .lastToggleOffset);
            parcel$$2 .writeString(ritualSetting$$1 .userZoneId);
            parcel$$2 .writeLong(ritualSetting$$1 .durationMin);
            // The id field lives in FirebaseBaseModel and is reached through the package helper
            // accessor; it is written last, and read restores it last.
            parcel$$2 .writeString(FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FG$id(ritualSetting$$1));
        }
    }

    @Override
    public com.lorberia.thrive.models.ritual.RitualSetting getParcel() {
        return ritualSetting$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    
    /**
     * Reads the instance number and returns the already-built object for a known number; otherwise
     * it builds a new RitualSetting from the values that follow.
     */
    public static com.lorberia.thrive.models.ritual.RitualSetting read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A number that is only reserved belongs to an object still being read, so reaching it
            // again is a cycle that cannot be resolved, and reading stops with
            // ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.lorberia.thrive.models.ritual.RitualSetting) identityMap$$1 .get(identity$$1));
        } else {
            com.lorberia.thrive.models.ritual.RitualSetting ritualSetting$$1;
            // The new object is registered under a reserved number before its fields are read, so
            // a nested read of the same number hits the reserved check above.
            int identity$$2 = identityMap$$1 .reserve();
            ritualSetting$$1 = new com.lorberia.thrive.models.ritual.RitualSetting();
            identityMap$$1 .put(identity$$2, ritualSetting$$1);
            ritualSetting$$1 .notificationOff = (parcel$$4 .readInt() == 1);
            ritualSetting$$1 .userCourseId = parcel$$4 .readString();
            ritualSetting$$1 .habitName = parcel$$4 .readString();
            ritualSetting$$1 .minuteOffsetUTC = parcel$$4 .readLong();
            ritualSetting$$1 .notificationDisabledTemp = (parcel$$4 .readInt() == 1);
            // A negative size restores a null map; otherwise a HashMap sized by MapsUtil for that
            // many entries is filled, and a negative marker gives a null value.
            int int$$0 = parcel$$4 .readInt();
            Map<String, Long> map$$0;
            if (int$$0 < 0) {
                map$$0 = null;
            } else {
                map$$0 = new HashMap<String, Long>(MapsUtil .initialHashMapCapacity(int$$0));
                for (int count$$0 = 0; count$$0 < int$$0; count$$0++) {
                    String key$$0;
                    Long long$$0;
                    key$$0 = parcel$$4 .readString();
                    int int$$1 = parcel$$4 .readInt();
                    if (int$$1 < 0) {
                        long$$0 = null;
                    } else {
                        long$$0 = parcel$$4 .readLong();
                    }
                    map$$0 .put(key$$0, long$$0);
                }
            }
            ritualSetting$$1 .lastReminded = map$$0;
            ritualSetting$$1 .min = parcel$$4 .readInt();
            ritualSetting$$1 .hour = parcel$$4 .readInt();
            ritualSetting$$1 .anchorHabit = parcel$$4 .readString();
            ritualSetting$$1 .notificationReason = parcel$$4 .readString();
            ritualSetting$$1 .location = parcel$$4 .readString();
            ritualSetting$$1 .lastToggleOffset = parcel$$4 .readLong();
            ritualSetting$$1 .userZoneId = parcel$$4 .readString();
            ritualSetting$$1 .durationMin = parcel$$4 .readLong();
            FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(ritualSetting$$1, parcel$$4 .readString());
            // Registering under the number read from the parcel lets later back-references in the
            // same parcel return this instance.
            identityMap$$1 .put(identity$$1, ritualSetting$$1);
            return ritualSetting$$1;
        }
    }

}
