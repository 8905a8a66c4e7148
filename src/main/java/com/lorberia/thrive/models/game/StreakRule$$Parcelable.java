/*
 * Parcels a StreakRule, whose single field threshold follows its identity key. Streak$$Parcelable
 * calls write and read directly for each element of a streak's rule list and passes its own
 * IdentityCollection. CREATOR and writeToParcel start a fresh collection when a rule is parcelled
 * alone.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreakRule$$Parcelable implements Parcelable, ParcelWrapper<StreakRule> {

public static final Parcelable.Creator<StreakRule$$Parcelable> CREATOR = new Parcelable.Creator<StreakRule$$Parcelable>() {
  @Override
  public StreakRule$$Parcelable createFromParcel(Parcel parcel) {
    return new StreakRule$$Parcelable(StreakRule$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public StreakRule$$Parcelable[] newArray(int size) {
    return new StreakRule$$Parcelable[size];
  }
};
private StreakRule streakRule$$0;

public StreakRule$$Parcelable(StreakRule streakRule) {
  streakRule$$0 = streakRule;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(streakRule$$0, parcel, flags, new IdentityCollection());
}

public static void write(StreakRule streakRule, Parcel parcel, int flags, IdentityCollection identityMap) {
  int identity = identityMap.getKey(streakRule);
  // A rule met again in the same pass writes only its key, so a rule appearing twice in a list
  // costs one int the second time.
  if (identity != -1) {
    parcel.writeInt(identity);
  } else {
    identity = identityMap.put(streakRule);
    parcel.writeInt(identity);
      parcel.writeInt(streakRule.threshold);
  }
}

@Override
public StreakRule getParcel() {
  return streakRule$$0;
}


public static StreakRule read(Parcel parcel, IdentityCollection identityMap) {
  int identity = parcel.readInt();
  if (identityMap.containsKey(identity)) {
    if (identityMap.isReserved(identity)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      return (StreakRule) identityMap.get(identity);
    }
  } else {
    // The rule is registered before threshold is read and stored under its written identity
    // afterwards, matching the order write used.
    int reservedId = identityMap.reserve();
    StreakRule streakRule = new StreakRule();
    identityMap.put(reservedId, streakRule);
    streakRule.threshold = parcel.readInt();
    identityMap.put(identity, streakRule);
    return streakRule;
  }
}

}
