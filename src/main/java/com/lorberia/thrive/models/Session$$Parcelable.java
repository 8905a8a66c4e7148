/*
 * Lets a Session cross an Android Parcel by writing and reading its five fields in one fixed
 * order. writeToParcel and CREATOR each start a fresh IdentityCollection. write and read use it to
 * key every instance, so an instance seen twice in the same pass is written as its key alone and
 * read back as the same object.
 */
package com.lorberia.thrive.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Session$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.Session>
{

    private com.lorberia.thrive.models.Session session$$0;

    public Session$$Parcelable(com.lorberia.thrive.models.Session session$$2) {
        session$$0 = session$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(session$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.Session session$$1, Parcel parcel$$1, int i, IdentityCollection identityMap$$0)
    {
        // getKey gives -1 for an instance not yet written in this pass. Otherwise only the
        // existing key is emitted and the fields are skipped.
        int int$$0 = identityMap$$0 .getKey(session$$1);
        if (int$$0 != -1) {
            parcel$$1.writeInt(int$$0);
        }
        else {
            // The field order here must match the reads in read exactly; swapping two writes would
            // hand every later field the wrong value.
            parcel$$1.writeInt(identityMap$$0 .put(session$$1));
            parcel$$1.writeString(session$$1.date);
            parcel$$1.writeLong(session$$1.startTimeMs);
            parcel$$1.writeString(session$$1.sessionId);
            parcel$$1.writeString(session$$1.habitId);
            parcel$$1.writeLong(session$$1.sessionDurationMs);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.lorberia.thrive.models.Session getParcel() {
        return session$$0;
    }

    public static com.lorberia.thrive.models.Session read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int int$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(int$$1)) {
            // A key that is still reserved has not yet received the final put below, so the parcel
            // points back into an unfinished read and deserialization stops with this exception.
            if (identityMap$$1 .isReserved(int$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.lorberia.thrive.models.Session) identityMap$$1 .get(int$$1));
        }
        // The empty Session is registered under a reserved key before any field is read, and it is
        // stored under the parcel's own key only once every field is set.
        int int$$2 = identityMap$$1 .reserve();
        com.lorberia.thrive.models.Session session$$3 = new com.lorberia.thrive.models.Session();
        identityMap$$1 .put(int$$2, session$$3);
        session$$3.date = parcel$$2 .readString();
        session$$3.startTimeMs = parcel$$2 .readLong();
        session$$3.sessionId = parcel$$2 .readString();
        session$$3.habitId = parcel$$2 .readString();
        session$$3.sessionDurationMs = parcel$$2 .readLong();
        identityMap$$1 .put(int$$1, session$$3);
        return session$$3;
    }

    /**
     * Android looks up this static field to rebuild the wrapper, and each createFromParcel call
     * reads with its own new IdentityCollection.
     */
    public static final Parcelable.Creator<Session$$Parcelable> CREATOR = new Parcelable.Creator<Session$$Parcelable>() {


                public Session$$Parcelable createFromParcel(Parcel parcel$$2)
                {
                        return new Session$$Parcelable(read(parcel$$2, new IdentityCollection()));
                }

                public Session$$Parcelable[] newArray(int size)
                {
                        return new Session$$Parcelable[size];
                }

        }
;

}
