/*
 * Parcels a StreakInfo as its identity key followed by two ints: the sync flag and the count.
 * CREATOR and writeToParcel start a fresh IdentityCollection, while the static write and read
 * accept one from a caller. An instance already seen in that collection writes only its key and
 * reads back as the same object.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreakInfo$$Parcelable implements Parcelable, ParcelWrapper<StreakInfo> {

public static final Parcelable.Creator<StreakInfo$$Parcelable> CREATOR = new Parcelable.Creator<StreakInfo$$Parcelable>() {
  @Override
  public StreakInfo$$Parcelable createFromParcel(Parcel parcel) {
    return new StreakInfo$$Parcelable(StreakInfo$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public StreakInfo$$Parcelable[] newArray(int size) {
    return new StreakInfo$$Parcelable[size];
  }
};
private StreakInfo streakInfo$$0;

public StreakInfo$$Parcelable(StreakInfo streakInfo) {
  streakInfo$$0 = streakInfo;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(streakInfo$$0, parcel, flags, new IdentityCollection());
}

public static void write(StreakInfo streakInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
  int identity = identityMap.getKey(streakInfo);
  if (identity != -1) {
    parcel.writeInt(identity);
  } else {
    identity = identityMap.put(streakInfo);
    parcel.writeInt(identity);
      // syncToServer is encoded as 1 or 0. count is a primitive, so it needs no null marker.
      parcel.writeInt(streakInfo.syncToServer ? 1 : 0);
  parcel.writeInt(streakInfo.count);
  }
}

@Override
public StreakInfo getParcel() {
  return streakInfo$$0;
}


public static StreakInfo read(Parcel parcel, IdentityCollection identityMap) {
  int identity = parcel.readInt();
  // A known identity that is not reserved is an instance finished earlier in this pass and is
  // returned as is.
  if (identityMap.containsKey(identity)) {
    if (identityMap.isReserved(identity)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      return (StreakInfo) identityMap.get(identity);
    }
  } else {
    // Registering the empty instance before reading makes a nested reference to it detectable as a
    // loop.
    int reservedId = identityMap.reserve();
    StreakInfo streakInfo = new StreakInfo();
    identityMap.put(reservedId, streakInfo);
    // Any value other than 1 reads as false.
    streakInfo.syncToServer = parcel.readInt() == 1;
  streakInfo.count = parcel.readInt();
    identityMap.put(identity, streakInfo);
    return streakInfo;
  }
}

}
