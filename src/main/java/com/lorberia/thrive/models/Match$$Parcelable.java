/*
 * Parceler wrapper that moves a Match through an Android Parcel. write emits the identity key,
 * createdAtMs, id, the name map and then the player ID list; each collection is prefixed by its
 * size, or -1 for null. read consumes the values in the same order. One IdentityCollection per
 * write or read turns repeat occurrences of a Match into key-only back-references.
 */
package com.lorberia.thrive.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Match$$Parcelable implements Parcelable, ParcelWrapper<Match> {

    private Match match$$0;

    public Match$$Parcelable(Match match) {
        match$$0 = match;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity collection scoped to this parcel.
        write(match$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Match match, Parcel parcel, int flags, IdentityCollection identitySet) {
        // A Match already in identitySet is written as its key alone; getKey gives -1 for a new
        // one.
        int identity = identitySet.getKey(match);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitySet.put(match));
            // createdAtMs is a primitive, so it is written without a null marker.
            parcel.writeLong(match.createdAtMs);
            parcel.writeString(match.id);
            if (match.playerIDNameMap == null) {
                parcel.writeInt(-1);
            } else {
                // The size comes first so read knows how many pairs follow. For example, one entry
                // a→Ann writes 1, a, Ann. An empty map writes 0 and reads back as an empty map,
                // not null.
                parcel.writeInt(match.playerIDNameMap.size());
                String key;
                Map<String, String> nameMap = match.playerIDNameMap;
                // Pairs follow the map's own key iteration order. read rebuilds them into a
                // HashMap, so the original map type and order are not kept.
                for (Iterator<String> keyIterator = match.playerIDNameMap.keySet().iterator(); keyIterator.hasNext();) {
                    key = keyIterator.next();
                    parcel.writeString(key);
                    parcel.writeString(nameMap.get(key));
                }
            }
            if (match.playerIDs == null) {
                parcel.writeInt(-1);
            } else {
                // Same layout as the map: the count, then one string per ID in list order.
                parcel.writeInt(match.playerIDs.size());
                Iterator<String> idIterator = match.playerIDs.iterator();
                for (; idIterator.hasNext();) {
                    String playerId = idIterator.next();
                    parcel.writeString(playerId);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Match getParcel() {
        return match$$0;
    }

    public static final Parcelable.Creator<Match$$Parcelable> CREATOR = new Parcelable.Creator<Match$$Parcelable>() {


        public Match$$Parcelable createFromParcel(Parcel parcel) {
            return new Match$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Match$$Parcelable[] newArray(int size) {
            return new Match$$Parcelable[size];
        }

    };

    public static Match read(Parcel parcel, IdentityCollection identitySet) {
        int identity = parcel.readInt();
        // A known, finished identity returns the same instance; one still reserved is being built,
        // so the read throws.
        if (identitySet.containsKey(identity)) {
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Match) identitySet.get(identity);
        } else {
            // Registering the empty Match under a reserved key before filling its fields marks it
            // as under construction.
            int reservedKey = identitySet.reserve();
            Match match = new Match();
            identitySet.put(reservedKey, match);
            match.createdAtMs = parcel.readLong();
            match.id = parcel.readString();
            int count = parcel.readInt();
            if (count < 0) {
                match.playerIDNameMap = null;
            } else {
                // Presizes the HashMap from the count using Parceler's helper.
                HashMap<String, String> nameMap = new HashMap<>(MapsUtil.initialHashMapCapacity(count));
                for (int i = 0; i < count; i++) {
                    String key = parcel.readString();
                    String value = parcel.readString();
                    nameMap.put(key, value);
                }
                match.playerIDNameMap = nameMap;
            }
            ArrayList<String> list;
            count = parcel.readInt();
            // A negative count, as written for null, restores null instead of an empty list.
            if (count < 0) {
                match.playerIDs = null;
            } else {
                list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String value = parcel.readString();
                    list.add(value);
                }
                match.playerIDs = list;
            }
            identitySet.put(identity, match);
            return match;
        }
    }

}
