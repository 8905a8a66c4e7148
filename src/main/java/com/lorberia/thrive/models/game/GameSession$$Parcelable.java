/*
 * Writes a GameSession into an Android Parcel and builds it back, as Parceler's ParcelWrapper for
 * GameSession. The layout is the identity int, then the userRewards map, then the streakCount map,
 * then id. Each map is written as its size, or -1 when null, followed by key strings and values.
 * Values are handed to UserReward$$Parcelable and UserStreak$$Parcelable with the same
 * IdentityCollection and flags, so an object shared between entries is written once and read back
 * as one instance. write and read must keep matching orders, and that includes the layouts of the
 * nested wrappers.
 */
package com.lorberia.thrive.models.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameSession$$Parcelable
    implements Parcelable, ParcelWrapper<com.lorberia.thrive.models.game.GameSession>
{

    private com.lorberia.thrive.models.game.GameSession gameSession$$2;
    public final static Parcelable.Creator<GameSession$$Parcelable> CREATOR = new Creator<GameSession$$Parcelable>() {


        public GameSession$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GameSession$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public GameSession$$Parcelable[] newArray(int size) {
            return new GameSession$$Parcelable[size] ;
        }

    }
    ;

    public GameSession$$Parcelable(com.lorberia.thrive.models.game.GameSession gameSession$$3) {
        gameSession$$2 = gameSession$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(gameSession$$2, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.lorberia.thrive.models.game.GameSession gameSessionObject$$0, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0 .getKey(gameSessionObject$$0);
        if (identity$$1 != (-1)) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            parcel$$4 .writeInt(identityMap$$0 .put(gameSessionObject$$0));
            // A null map writes -1 and an empty map writes 0, and read keeps the two cases apart.
            if (gameSessionObject$$0 .userRewards == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(gameSessionObject$$0 .userRewards.size());
                for (java.util.Map.Entry<String, UserReward> entry$$0 : gameSessionObject$$0 .userRewards.entrySet()) {
                    {
                        parcel$$4 .writeString(entry$$0 .getKey());
                        // Passing identityMap$$0 lets the nested write emit only an identity when
                        // the same UserReward was written earlier into this parcel.
                        UserReward$$Parcelable.write(entry$$0 .getValue(), parcel$$4, flags$$0, identityMap$$0);
                    }
                }
            }
            if (gameSessionObject$$0 .streakCount == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(gameSessionObject$$0 .streakCount.size());
                for (java.util.Map.Entry<String, UserStreak> entry$$1 : gameSessionObject$$0 .streakCount.entrySet()) {
                    {
                        parcel$$4 .writeString(entry$$1 .getKey());
                        UserStreak$$Parcelable.write(entry$$1 .getValue(), parcel$$4, flags$$0, identityMap$$0);
                    }
                }
            }
            parcel$$4 .writeString(gameSessionObject$$0 .id);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public  com.lorberia.thrive.models.game.GameSession getParcel() {
        return gameSession$$2;
    }

    public static com.lorberia.thrive.models.game.GameSession read(Parcel parcel$$8, IdentityCollection identityMap$$1) {
        GameSession gameSessionObject$$1;
        int identity$$2 = parcel$$8 .readInt();
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            gameSessionObject$$1 = ((GameSession) identityMap$$1 .get(identity$$2));
        } else {
            // The session is registered under its reserved key before any UserReward or UserStreak
            // is read, so the nested reads reserve their keys after it, in the same order in which
            // write assigned identities.
            int key$$1 = identityMap$$1 .reserve();
            gameSessionObject$$1 = new GameSession();
            identityMap$$1 .put(key$$1, gameSessionObject$$1);
            // For example, a written count of 2 reads two key strings, each followed by one
            // UserReward read, and a count of -1 leaves the map null.
            int count$$0 = parcel$$8 .readInt();
            Map<String, UserReward> map$$0;
            if (count$$0 < 0) {
                map$$0 = null;
            } else {
                map$$0 = new HashMap<String, UserReward>(MapsUtil .initialHashMapCapacity(count$$0));
                for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                    {
                        String key$$0 = parcel$$8 .readString();
                        // Shares identityMap$$1, so a reference to an earlier UserReward resolves
                        // to that same instance.
                        UserReward value$$0 = UserReward$$Parcelable.read(parcel$$8, identityMap$$1);
                        map$$0 .put(key$$0, value$$0);
                    }
                }
            }
            // This assignment replaces the empty map the GameSession constructor created, so a
            // written -1 yields a null map here.
            gameSessionObject$$1 .userRewards = map$$0;
            int count$$1 = parcel$$8 .readInt();
            Map<String, UserStreak> map$$1;
            if (count$$1 < 0) {
                map$$1 = null;
            } else {
                map$$1 = new HashMap<String, UserStreak>(MapsUtil .initialHashMapCapacity(count$$1));
                for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
                    {
                        String key$$2 = parcel$$8 .readString();
                        UserStreak value$$1 = UserStreak$$Parcelable.read(parcel$$8, identityMap$$1);
                        map$$1 .put(key$$2, value$$1);
                    }
                }
            }
            gameSessionObject$$1 .streakCount = map$$1;
            gameSessionObject$$1 .id = parcel$$8 .readString();
            identityMap$$1 .put(identity$$2, gameSessionObject$$1);
        }
        return gameSessionObject$$1;
    }

}
