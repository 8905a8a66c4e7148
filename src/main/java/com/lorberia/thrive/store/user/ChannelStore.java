/*
 * Creates, updates and looks up the device channel record for the signed-in user in Firestore's
 * channels collection. Lookups query by device ID, keep the matching document owned by the current
 * user, cache it as a Channel, then hand it to the listener. Saves go through the Channel itself,
 * with this store as the failure handler that logs errors.
 */
package com.lorberia.thrive.store.user;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.Channel;

import java.util.UUID;

public class ChannelStore implements OnFailureListener {
    private Channel channel = null;
    private static ChannelStore instance;

    private ChannelStore() {
    }

    public static synchronized ChannelStore getInstance() {
        if (instance == null) {
            instance = new ChannelStore();
        }
        return instance;
    }


    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public void createChannelData(Channel channel, final OnCompleteListener listener, Context context) {
        // A new random ID is assigned on every create, while updateChannelData saves under the
        // channel's existing ID.
        channel.setId(UUID.randomUUID().toString());
        channel.save(voidResult -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }, this, context);
    }

    public void updateChannelData(Channel channel, final OnCompleteListener listener, Context context) {
        channel.save(voidResult -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }, this, context);
    }

    /**
     * The listener must be non-null; it receives the channel, which is null when nothing matched.
     */
    public void getChannelData(String deviceID, final OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("channels")
                .whereEqualTo("deviceID", deviceID)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {

                    // An empty result skips processing and clears the cached channel.
                    if (!queryDocumentSnapshots.isEmpty()) {
                        processChannelData(queryDocumentSnapshots);
                    } else {
                        channel = null;
                    }
                    listener.onChannelDataFetch(channel);
                });
    }

    private void processChannelData(QuerySnapshot queryDocumentSnapshots) {
        // Reset first so that a result with no document owned by the current user yields null
        // rather than an older channel.
        channel = null;
        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
            String uid = FirebaseAuth.getInstance().getUid();
            // Device-ID matches are filtered again by owner: only a document whose uid field
            // equals the signed-in user's ID is kept, and if more than one matches, the last one
            // in the loop wins.
            if ((uid).equals(document.get("uid"))) {
                // The channel is built field by field; createdAtMs and updatedAtMs are unboxed to
                // long, so both fields must be present as numbers.
                channel = new Channel(document.getId(),
                        (String) document.get("deviceID"),
                        (String) document.get("deviceToken"),
                        (String) document.get("uid"),
                        (String) document.get("uName"),
                        (long) document.get("createdAtMs"),
                        (long) document.get("updatedAtMs"),
                        (String) document.get("status")
                );
            }
        }
    }

    public interface OnCompleteListener {
        void onChannelDataFetch(Channel channel);

        void onCompleteListener();
    }
}
