package com.lorberia.thrive.models.forest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Auto generated class by Parceler. Do not edit.
 */
public class ShopItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.forest.ShopItem>
{

    private com.lorberia.thrive.models.forest.ShopItem shopItem$$0;

    public ShopItem$$Parcelable(com.lorberia.thrive.models.forest.ShopItem shopItem$$2) {
        shopItem$$0 = shopItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(shopItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.forest.ShopItem shopItem$$1, Parcel parcel$$1, int i, IdentityCollection identityMap$$0)
    {
        int int$$0 = identityMap$$0 .getKey(shopItem$$1);
        if (int$$0 != -1) {
            parcel$$1.writeInt(int$$0);
        }
        else {
            parcel$$1.writeInt(identityMap$$0 .put(shopItem$$1));
            if (shopItem$$1.cost == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(shopItem$$1.cost.size());
                for (Map.Entry<String, Long> entry$$0 : shopItem$$1.cost.entrySet()) {
                    parcel$$1 .writeString(entry$$0 .getKey());
                    if (entry$$0 .getValue() == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeLong(entry$$0 .getValue());
                    }
                }
                
            }
            parcel$$1.writeString(shopItem$$1.mediumSaplingURI);
            parcel$$1.writeString(shopItem$$1.smallSaplingURI);
            parcel$$1.writeString(shopItem$$1.treeMarker);
            parcel$$1.writeString(shopItem$$1.type);
            if (shopItem$$1.unlockCost == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(shopItem$$1.unlockCost);
            }
            if (shopItem$$1.unlockLevel == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(shopItem$$1.unlockLevel);
            }
            parcel$$1.writeString(shopItem$$1.themeColor);
            parcel$$1.writeString(shopItem$$1.treeURI);
            parcel$$1.writeString(shopItem$$1.name);
            parcel$$1.writeString(shopItem$$1.id);
            parcel$$1.writeString(shopItem$$1.largeSaplingURI);
            parcel$$1.writeString(shopItem$$1.desc);
            parcel$$1.writeString(shopItem$$1.backgroundURI);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.lorberia.thrive.models.forest.ShopItem getParcel() {
        return shopItem$$0;
    }

    public static com.lorberia.thrive.models.forest.ShopItem read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int int$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(int$$1)) {
            if (identityMap$$1 .isReserved(int$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.lorberia.thrive.models.forest.ShopItem) identityMap$$1 .get(int$$1));
        }
        int int$$2 = identityMap$$1 .reserve();
        com.lorberia.thrive.models.forest.ShopItem shopItem$$3 = new com.lorberia.thrive.models.forest.ShopItem();
        identityMap$$1 .put(int$$2, shopItem$$3);
        int int$$3 = parcel$$2 .readInt();
        java.util.Map<String, Long> map$$0;
        if (int$$3 < 0) {
            map$$0 = null;
        } else {
            map$$0 = new HashMap<String, Long>(MapsUtil.initialHashMapCapacity(int$$3));
            for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
                String string$$0 = parcel$$2 .readString();
                Long long$$0;
                if (parcel$$2 .readInt()<0) {
                    long$$0 = null;
                } else {
                    long$$0 = parcel$$2 .readLong();
                }
                map$$0 .put(string$$0, long$$0);
            }
        }
        shopItem$$3.cost = map$$0;
        shopItem$$3.mediumSaplingURI = parcel$$2 .readString();
        shopItem$$3.smallSaplingURI = parcel$$2 .readString();
        shopItem$$3.treeMarker = parcel$$2 .readString();
        shopItem$$3.type = parcel$$2 .readString();
        shopItem$$3.unlockCost = parcel$$2 .readInt()<0?null:parcel$$2 .readLong();
        shopItem$$3.unlockLevel = parcel$$2 .readInt()<0?null:parcel$$2 .readLong();
        shopItem$$3.themeColor = parcel$$2 .readString();
        shopItem$$3.treeURI = parcel$$2 .readString();
        shopItem$$3.name = parcel$$2 .readString();
        shopItem$$3.id = parcel$$2 .readString();
        shopItem$$3.largeSaplingURI = parcel$$2 .readString();
        shopItem$$3.desc = parcel$$2 .readString();
        shopItem$$3.backgroundURI = parcel$$2 .readString();
        identityMap$$1 .put(int$$1, shopItem$$3);
        return shopItem$$3;
    }

    public static final Parcelable.Creator<ShopItem$$Parcelable> CREATOR = new Parcelable.Creator<ShopItem$$Parcelable>() {


        public ShopItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ShopItem$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public ShopItem$$Parcelable[] newArray(int size) {
            return new ShopItem$$Parcelable[size] ;
        }

    }
    ;

}
