/*
 * Flattens a Tree into an Android Parcel and builds it back, as Parceler's ParcelWrapper for Tree.
 * writeToParcel and CREATOR each start a new IdentityCollection and call the static write or read.
 * Other wrappers can call those static methods directly with a shared collection. write emits the
 * object's identity int and then every field in a fixed order, and read must consume exactly the
 * same order, so adding, removing or moving a field means changing both methods together. A
 * nullable boxed field is prefixed with -1 for null or 1 for present, and a map is prefixed with
 * its size, or -1 when it is null.
 */
package com.lorberia.thrive.models.forest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tree$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.forest.Tree>
{

    /**
     * The wrapped Tree, passed to write by writeToParcel and returned by getParcel.
     */
    private com.lorberia.thrive.models.forest.Tree tree$$2;
    /**
     * Android's entry point for rebuilding the wrapper; each createFromParcel uses its own
     * IdentityCollection, so identities only resolve within that one read.
     */
    public final static Parcelable.Creator<Tree$$Parcelable> CREATOR = new Creator<Tree$$Parcelable>() {


        public Tree$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Tree$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Tree$$Parcelable[] newArray(int size) {
            return new Tree$$Parcelable[size] ;
        }

    }
    ;

    public Tree$$Parcelable(com.lorberia.thrive.models.forest.Tree tree$$4) {
        tree$$2 = tree$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(tree$$2, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If this collection has already seen the object, only its earlier identity int is written and
     * the fields are skipped, so a Tree referenced twice is stored once. Otherwise put assigns a
     * new identity, which is written first, and all fields follow it.
     */
    public static void write(com.lorberia.thrive.models.forest.Tree treeObject$$0, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(treeObject$$0);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(treeObject$$0));
            // Map layout is the size, then for each entry the key string and a flagged long. For
            // example, {"a"=5, "b"=null} becomes 2, "a", 1, 5L, "b", -1, with entries in the map's
            // iteration order.
            if (treeObject$$0 .cost == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(treeObject$$0 .cost.size());
                for (java.util.Map.Entry<String, Long> entry$$8 : treeObject$$0 .cost.entrySet()) {
                    {
                        parcel$$1 .writeString(entry$$8 .getKey());
                        if (entry$$8 .getValue() == null) {
                            parcel$$1 .writeInt(-1);
                        } else {
                            parcel$$1 .writeInt(1);
                            parcel$$1 .writeLong(entry$$8 .getValue());
                        }
                    }
                }
            }
            parcel$$1 .writeString(treeObject$$0 .mediumSaplingURI);
            parcel$$1 .writeString(treeObject$$0 .smallSaplingURI);
            parcel$$1 .writeString(treeObject$$0 .treeMarker);
            if (treeObject$$0 .maxWater == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(treeObject$$0 .maxWater);
            }
            // Dates go through Parcel's Serializable support instead of a presence flag, and read
            // casts the result back to Date.
            parcel$$1 .writeSerializable(treeObject$$0 .createdOn);
            if (treeObject$$0 .posX == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(treeObject$$0 .posX);
            }
            parcel$$1 .writeSerializable(treeObject$$0 .lastFetchedOn);
            if (treeObject$$0 .posY == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(treeObject$$0 .posY);
            }
            if (treeObject$$0 .isPositionAllocated == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                // After the presence flag, the Boolean is written as 1 or 0, and read treats only
                // 1 as true.
                parcel$$1 .writeInt(((treeObject$$0 .isPositionAllocated)?1 :0));
            }
            if (treeObject$$0 .unlockLevel == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(treeObject$$0 .unlockLevel);
            }
            if (treeObject$$0 .waterPerMinute == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(treeObject$$0 .waterPerMinute);
            }
            parcel$$1 .writeString(treeObject$$0 .treeURI);
            parcel$$1 .writeString(treeObject$$0 .name);
            parcel$$1 .writeString(treeObject$$0 .id);
            parcel$$1 .writeString(treeObject$$0 .state);
            parcel$$1 .writeString(treeObject$$0 .largeSaplingURI);
            // The enum is stored by its constant name, or as a null string when it is null. read's
            // valueOf needs a matching TreeStage constant or it throws IllegalArgumentException.
            parcel$$1 .writeString(((treeObject$$0 .treeStage == null)?null:treeObject$$0 .treeStage.name()));
            parcel$$1 .writeString(treeObject$$0 .desc);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public  com.lorberia.thrive.models.forest.Tree getParcel() {
        return tree$$2;
    }

    /**
     * Reads one Tree in exactly the order write produced. A known identity returns the instance
     * already built in this collection without reading any fields, so repeated references come
     * back as the same object.
     */
    public static com.lorberia.thrive.models.forest.Tree read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        Tree treeObject$$1;
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // An identity still marked reserved belongs to an object whose construction has not
            // finished, so the library treats the reference as an instance loop and aborts.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            treeObject$$1 = (Tree) identityMap$$1 .get(identity$$1);
        } else {
            // The new Tree is registered under the reserved key before its fields are read, and it
            // is registered again under the written identity once they are all read.
            int key$$1 = identityMap$$1 .reserve();
            treeObject$$1 = new Tree();
            identityMap$$1 .put(key$$1, treeObject$$1);
            int count$$0 = parcel$$6 .readInt();
            Map<String, Long> map$$0;
            // A negative count restores a null map, which stays distinct from an empty map written
            // with count 0.
            if (count$$0 < 0) {
                map$$0 = null;
            } else {
                // The HashMap is sized with MapsUtil from the entry count that was read.
                map$$0 = new HashMap<String, Long>(MapsUtil .initialHashMapCapacity(count$$0));
                for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                    {
                        String key$$0 = parcel$$6 .readString();
                        Long value$$0;
                        // Any non-negative flag means a long follows; only a negative flag means
                        // the value was null, and then no long is read.
                        if (parcel$$6 .readInt() < 0) {
                            value$$0 = null;
                        } else {
                            value$$0 = parcel$$6 .readLong();
                        }
                        map$$0 .put(key$$0, value$$0);
                    }
                }
            }
            treeObject$$1 .cost = map$$0;
            treeObject$$1 .mediumSaplingURI = parcel$$6 .readString();
            treeObject$$1 .smallSaplingURI = parcel$$6 .readString();
            treeObject$$1 .treeMarker = parcel$$6 .readString();
            Long maxWater$$1;
            if (parcel$$6 .readInt() < 0) {
                maxWater$$1 = null;
            } else {
                maxWater$$1 = parcel$$6 .readLong();
            }
            treeObject$$1 .maxWater = maxWater$$1;
            treeObject$$1 .createdOn = ((Date) parcel$$6 .readSerializable());
            Long posX$$1;
            if (parcel$$6 .readInt() < 0) {
                posX$$1 = null;
            } else {
                posX$$1 = parcel$$6 .readLong();
            }
            treeObject$$1 .posX = posX$$1;
            treeObject$$1 .lastFetchedOn = ((Date) parcel$$6 .readSerializable());
            Long posY$$1;
            if (parcel$$6 .readInt() < 0) {
                posY$$1 = null;
            } else {
                posY$$1 = parcel$$6 .readLong();
            }
            treeObject$$1 .posY = posY$$1;
            Boolean isPositionAllocated$$1;
            if (parcel$$6 .readInt() < 0) {
                isPositionAllocated$$1 = null;
            } else {
                // Only the value 1 reads as true; 0 or any other int reads as false.
                isPositionAllocated$$1 = (parcel$$6 .readInt() == 1);
            }
            treeObject$$1 .isPositionAllocated = isPositionAllocated$$1;
            Long unlockLevel$$1;
            if (parcel$$6 .readInt() < 0) {
                unlockLevel$$1 = null;
            } else {
                unlockLevel$$1 = parcel$$6 .readLong();
            }
            treeObject$$1 .unlockLevel = unlockLevel$$1;
            Double waterPerMinute$$1;
            if (parcel$$6 .readInt() < 0) {
                waterPerMinute$$1 = null;
            } else {
                waterPerMinute$$1 = parcel$$6 .readDouble();
            }
            treeObject$$1 .waterPerMinute = waterPerMinute$$1;
            treeObject$$1 .treeURI = parcel$$6 .readString();
            treeObject$$1 .name = parcel$$6 .readString();
            treeObject$$1 .id = parcel$$6 .readString();
            treeObject$$1 .state = parcel$$6 .readString();
            treeObject$$1 .largeSaplingURI = parcel$$6 .readString();
            String enumName$$2 = parcel$$6 .readString();
            // A null string restores a null treeStage; any other value goes through valueOf.
            treeObject$$1 .treeStage = ((enumName$$2 == null)?null:TreeStage.valueOf(enumName$$2));
            treeObject$$1 .desc = parcel$$6 .readString();
            identityMap$$1 .put(identity$$1, treeObject$$1);
        }
        return treeObject$$1;
    }

}
