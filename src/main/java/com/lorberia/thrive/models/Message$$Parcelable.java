/*
 * Parceler wrapper that sends a Message through an Android Parcel. write puts the identity key,
 * then five strings and the timestamp, and read restores them in that exact order. Repeat
 * references to one Message within a write become key-only back-references.
 */
package com.lorberia.thrive.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {

    private Message message$$0;

    public Message$$Parcelable(Message message) {
        message$$0 = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity collection for each top-level write.
        write(message$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Message message, Parcel parcel, int flags, IdentityCollection identitySet) {
        // -1 means this Message is new to the collection, so its fields must be written.
        int identity = identitySet.getKey(message);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitySet.put(message));
            // Strings may be null, and Parcel's string methods accept null, so no marker is
            // needed.
            parcel.writeString(message.senderId);
            parcel.writeString(message.receiverId);
            parcel.writeString(message.senderReceiverId);
            parcel.writeString(message.id);
            parcel.writeString(message.text);
            // The primitive long is written last, so read must also consume it last.
            parcel.writeLong(message.timestampMs);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Message getParcel() {
        return message$$0;
    }

    public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {


        public Message$$Parcelable createFromParcel(Parcel parcel) {
            return new Message$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size];
        }

    };

    public static Message read(Parcel parcel, IdentityCollection identitySet) {
        int identity = parcel.readInt();
        if (identitySet.containsKey(identity)) {
            // A reserved identity means construction is still under way; rather than hand out a
            // partial Message, the read throws.
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Message) identitySet.get(identity);
        } else {
            int reservedKey = identitySet.reserve();
            Message message = new Message();
            // Registered under a reserved key first, then under the parcel's identity after all
            // fields are read.
            identitySet.put(reservedKey, message);
            message.senderId = parcel.readString();
            message.receiverId = parcel.readString();
            message.senderReceiverId = parcel.readString();
            message.id = parcel.readString();
            message.text = parcel.readString();
            message.timestampMs = parcel.readLong();
            identitySet.put(identity, message);
            return message;
        }
    }

}
