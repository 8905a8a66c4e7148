/*
 * Writes a Bonus into an Android Parcel and reads it back, as Parceler's ParcelWrapper for Bonus.
 * The layout is the identity int, then quantity as -1 for null or as 1 followed by the int, then
 * rewardType as a string, and read takes the same steps in the same order. Passing one shared
 * IdentityCollection to the static methods means a Bonus referenced twice is written once and read
 * back as a single instance.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Bonus$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.game.Bonus>
{

    private com.lorberia.thrive.models.game.Bonus bonus$$2;
    public final static Parcelable.Creator<Bonus$$Parcelable> CREATOR = new Creator<Bonus$$Parcelable>() {


        public Bonus$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Bonus$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public Bonus$$Parcelable[] newArray(int size) {
            return new Bonus$$Parcelable[size] ;
        }

    }
    ;

    public Bonus$$Parcelable(com.lorberia.thrive.models.game.Bonus bonus$$3) {
        bonus$$2 = bonus$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(bonus$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.game.Bonus bonusObject$$0, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        // A Bonus this collection has already seen is written as its earlier identity alone, with
        // no fields.
        int identity$$1 = identityMap$$0 .getKey(bonusObject$$0);
        if (identity$$1 != (-1)) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            parcel$$4 .writeInt(identityMap$$0 .put(bonusObject$$0));
            if (bonusObject$$0 .quantity == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(bonusObject$$0 .quantity);
            }
            parcel$$4 .writeString(bonusObject$$0 .rewardType);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public  com.lorberia.thrive.models.game.Bonus getParcel() {
        return bonus$$2;
    }

    public static com.lorberia.thrive.models.game.Bonus read(Parcel parcel$$8, IdentityCollection identityMap$$1) {
        Bonus bonusObject$$1;
        int identity$$2 = parcel$$8 .readInt();
        if (identityMap$$1 .containsKey(identity$$2)) {
            // A reserved identity means this Bonus is referenced while it is still being built, so
            // read aborts with ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            bonusObject$$1 = ((Bonus) identityMap$$1 .get(identity$$2));
        } else {
            int key$$1 = identityMap$$1 .reserve();
            bonusObject$$1 = new Bonus();
            // Registered under the reserved key first, then under the written identity once
            // quantity and rewardType are read.
            identityMap$$1 .put(key$$1, bonusObject$$1);
            Integer quantity$$1;
            // For example, quantity 3 was written as 1, 3 and reads back as 3, while a written -1
            // gives null with no int after it.
            if (parcel$$8 .readInt() < 0) {
                quantity$$1 = null;
            } else {
                quantity$$1 = parcel$$8 .readInt();
            }
            bonusObject$$1 .quantity = quantity$$1;
            bonusObject$$1 .rewardType = parcel$$8 .readString();
            identityMap$$1 .put(identity$$2, bonusObject$$1);
        }
        return bonusObject$$1;
    }

}
