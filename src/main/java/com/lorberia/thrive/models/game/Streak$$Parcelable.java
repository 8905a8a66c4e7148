/*
 * Parcels a Streak, including its list of StreakRule objects and the id it inherits from
 * FirebaseBaseModel. That id is reached through FirebaseBaseModel$$PackageHelper accessors because
 * the field sits in another package. Each rule is written and read through StreakRule$$Parcelable
 * with the same IdentityCollection, so one identity numbering covers the Streak and all its rules
 * within a pass. A repeated Streak is again reduced to its int key.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorberia.thrive.models.FirebaseBaseModel$$PackageHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Streak$$Parcelable implements Parcelable, ParcelWrapper<Streak> {

public static final Parcelable.Creator<Streak$$Parcelable> CREATOR = new Parcelable.Creator<Streak$$Parcelable>() {
  @Override
  public Streak$$Parcelable createFromParcel(Parcel parcel) {
    return new Streak$$Parcelable(Streak$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Streak$$Parcelable[] newArray(int size) {
    return new Streak$$Parcelable[size];
  }
};
private Streak streak$$0;

public Streak$$Parcelable(Streak streak) {
  streak$$0 = streak;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(streak$$0, parcel, flags, new IdentityCollection());
}

public static void write(Streak streak, Parcel parcel, int flags, IdentityCollection identityMap) {
  int identity = identityMap.getKey(streak);
  if (identity != -1) {
    parcel.writeInt(identity);
  } else {
    identity = identityMap.put(streak);
    parcel.writeInt(identity);
      // The boolean goes out as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(streak.syncToServer ? 1 : 0);
  StreakType streakType = streak.streakType;
  parcel.writeString(streakType == null ? null : streakType.name());
  // A size of -1 marks a null list, distinct from an empty list, which writes 0 and no elements.
  // For example, two rules write 2 followed by each rule's identity and threshold.
  if (streak.streakRules == null) {
  parcel.writeInt(-1);
} else {
  parcel.writeInt(streak.streakRules.size());
  for (int i = 0; (i < streak.streakRules.size()); i++) {
  StreakRule rule = streak.streakRules.get(i);
    StreakRule$$Parcelable.write(rule, parcel, flags, identityMap);
  }
}
  parcel.writeString(streak.description);
  // The inherited id is written last, after description, and read takes it last as well.
  parcel.writeString(FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FG$id(streak));
  }
}

@Override
public Streak getParcel() {
  return streak$$0;
}


public static Streak read(Parcel parcel, IdentityCollection identityMap) {
  int identity = parcel.readInt();
  if (identityMap.containsKey(identity)) {
    if (identityMap.isReserved(identity)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      return (Streak) identityMap.get(identity);
    }
  } else {
    int reservedId = identityMap.reserve();
    Streak streak = new Streak();
    identityMap.put(reservedId, streak);
    streak.syncToServer = parcel.readInt() == 1;
  String streakTypeName = parcel.readString();
  streak.streakType = streakTypeName == null ? null : (StreakType) Enum.valueOf(StreakType.class, streakTypeName);
  int size = parcel.readInt();
  // A negative size restores null. Otherwise the list is presized, and a size of 0 yields an empty
  // list with the loop skipped.
  ArrayList<StreakRule> streakRules = size < 0 ? null : new ArrayList<StreakRule>(size);
  for (int i = 0; i < size; i++) {
      // A rule already read earlier in this pass comes back as the same instance, so the list can
      // hold one rule object more than once.
      streakRules.add(StreakRule$$Parcelable.read(parcel, identityMap));
    }
  streak.streakRules = streakRules;
  streak.description = parcel.readString();
  FirebaseBaseModel$$PackageHelper.accessFirebaseBaseModel$FS$id(streak, parcel.readString());
    identityMap.put(identity, streak);
    return streak;
  }
}

}
