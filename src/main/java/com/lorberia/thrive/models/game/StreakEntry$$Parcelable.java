/*
 * Parcels a StreakEntry, whose tombstone and timestamp are boxed values that may be null, so each
 * is preceded by a marker int. The three strings are written between them in a fixed order that
 * read repeats. As elsewhere, an entry already seen in the current IdentityCollection is reduced
 * to its int key.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreakEntry$$Parcelable implements Parcelable, ParcelWrapper<StreakEntry> {

public static final Parcelable.Creator<StreakEntry$$Parcelable> CREATOR = new Parcelable.Creator<StreakEntry$$Parcelable>() {
  @Override
  public StreakEntry$$Parcelable createFromParcel(Parcel parcel) {
    return new StreakEntry$$Parcelable(StreakEntry$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public StreakEntry$$Parcelable[] newArray(int size) {
    return new StreakEntry$$Parcelable[size];
  }
};
private StreakEntry streakEntry$$0;

public StreakEntry$$Parcelable(StreakEntry streakEntry) {
  streakEntry$$0 = streakEntry;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(streakEntry$$0, parcel, flags, new IdentityCollection());
}

public static void write(StreakEntry streakEntry, Parcel parcel, int flags, IdentityCollection identityMap) {
  int identity = identityMap.getKey(streakEntry);
  if (identity != -1) {
    parcel.writeInt(identity);
  } else {
    identity = identityMap.put(streakEntry);
    parcel.writeInt(identity);
      // Marker -1 means null; otherwise 1 is followed by the value. A true tombstone therefore
      // takes two ints (1, 1), and false takes (1, 0).
      if (streakEntry.tombstone == null) {
    parcel.writeInt(-1);
  } else {
    parcel.writeInt(1);
  parcel.writeInt(streakEntry.tombstone ? 1 : 0);
}
  parcel.writeString(streakEntry.scope);
  parcel.writeString(streakEntry.action);
  parcel.writeString(streakEntry.id);
  // A null timestamp writes only -1 and no long, so the Parcel layout differs in length between
  // the two cases.
  if (streakEntry.timestamp == null) {
    parcel.writeInt(-1);
  } else {
    parcel.writeInt(1);
  parcel.writeLong(streakEntry.timestamp);
}
  }
}

@Override
public StreakEntry getParcel() {
  return streakEntry$$0;
}


public static StreakEntry read(Parcel parcel, IdentityCollection identityMap) {
  int identity = parcel.readInt();
  if (identityMap.containsKey(identity)) {
    if (identityMap.isReserved(identity)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      return (StreakEntry) identityMap.get(identity);
    }
  } else {
    int reservedId = identityMap.reserve();
    StreakEntry streakEntry = new StreakEntry();
    identityMap.put(reservedId, streakEntry);
    // The first readInt consumes the marker, and only a non-negative marker causes the second
    // readInt for the value. The ternary keeps the two reads in that order.
    Boolean tombstone = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
  streakEntry.tombstone = tombstone;
  streakEntry.scope = parcel.readString();
  streakEntry.action = parcel.readString();
  streakEntry.id = parcel.readString();
  // The long is read only when the marker is non-negative, mirroring write, so a null timestamp
  // leaves the parcel position right after the marker.
  Long timestamp = parcel.readInt() < 0 ? null : parcel.readLong();
  streakEntry.timestamp = timestamp;
    identityMap.put(identity, streakEntry);
    return streakEntry;
  }
}

}
