/*
 * Wraps a Reward so it can travel through an Android Parcel, flattening its eleven fields into a
 * fixed sequence of ints, a long and strings, then rebuilding them in that same sequence. An
 * IdentityCollection shared across one write or read pass records each object already handled. A
 * Reward met twice is written in full once and afterwards only as its int key, and read then hands
 * back the same instance. CREATOR and writeToParcel each start a fresh collection and delegate to
 * the static write and read, which other wrappers can call with their own collection.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reward$$Parcelable implements Parcelable, ParcelWrapper<Reward> {

/**
 * Android calls this when unparceling, and the Reward from read is wrapped again so callers reach
 * it through getParcel.
 */
public static final Parcelable.Creator<Reward$$Parcelable> CREATOR = new Parcelable.Creator<Reward$$Parcelable>() {
  @Override
  public Reward$$Parcelable createFromParcel(Parcel parcel) {
    return new Reward$$Parcelable(Reward$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public Reward$$Parcelable[] newArray(int size) {
    return new Reward$$Parcelable[size];
  }
};
private Reward reward$$0;

public Reward$$Parcelable(Reward reward) {
  reward$$0 = reward;
}

@Override
public int describeContents() {
  return 0;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  write(reward$$0, parcel, flags, new IdentityCollection());
}

/**
 * getKey yields -1 for an object not yet seen; any other value means only that key is written and
 * the fields are skipped. Fields must go out in exactly the order read consumes them, because a
 * Parcel carries no field names.
 */
public static void write(Reward reward, Parcel parcel, int flags, IdentityCollection identityMap) {
  int identity = identityMap.getKey(reward);
  if (identity != -1) {
    parcel.writeInt(identity);
  } else {
    identity = identityMap.put(reward);
    parcel.writeInt(identity);
      parcel.writeInt(reward.quantity);
  parcel.writeString(reward.rewardTypeURI);
  parcel.writeLong(reward.createdAtMs);
  parcel.writeString(reward.description);
  RewardReferenceType referenceType = reward.referenceType;
  // Enums travel as their name() string, and a null string stands for a null enum, so a Reward
  // with no referenceType comes back with null.
  parcel.writeString(referenceType == null ? null : referenceType.name());
  parcel.writeString(reward.id);
  RewardEventType eventType = reward.eventType;
  parcel.writeString(eventType == null ? null : eventType.name());
  parcel.writeString(reward.referenceIDType);
  RewardType type = reward.type;
  parcel.writeString(type == null ? null : type.name());
  parcel.writeString(reward.rewardURI);
  parcel.writeString(reward.referenceID);
  }
}

@Override
public Reward getParcel() {
  return reward$$0;
}


public static Reward read(Parcel parcel, IdentityCollection identityMap) {
  int identity = parcel.readInt();
  if (identityMap.containsKey(identity)) {
    if (identityMap.isReserved(identity)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      return (Reward) identityMap.get(identity);
    }
  } else {
    // The new Reward is registered under a reserved slot before any field is read and stored under
    // the written identity only once complete. A still-reserved identity found at the check above
    // therefore signals a reference loop and throws.
    int reservedId = identityMap.reserve();
    Reward reward = new Reward();
    identityMap.put(reservedId, reward);
    reward.quantity = parcel.readInt();
  reward.rewardTypeURI = parcel.readString();
  reward.createdAtMs = parcel.readLong();
  reward.description = parcel.readString();
  String referenceTypeName = parcel.readString();
  // Enum.valueOf throws IllegalArgumentException if the string names no RewardReferenceType
  // constant.
  reward.referenceType = referenceTypeName == null ? null : (RewardReferenceType) Enum.valueOf(RewardReferenceType.class, referenceTypeName);
  reward.id = parcel.readString();
  String eventTypeName = parcel.readString();
  reward.eventType = eventTypeName == null ? null : (RewardEventType) Enum.valueOf(RewardEventType.class, eventTypeName);
  reward.referenceIDType = parcel.readString();
  String typeName = parcel.readString();
  reward.type = typeName == null ? null : (RewardType) Enum.valueOf(RewardType.class, typeName);
  reward.rewardURI = parcel.readString();
  reward.referenceID = parcel.readString();
    identityMap.put(identity, reward);
    return reward;
  }
}

}
