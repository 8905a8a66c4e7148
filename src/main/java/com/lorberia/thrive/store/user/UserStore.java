/*
 * Creates, updates and loads the signed-in user's profile from Firestore's users collection and
 * keeps the loaded User in one shared instance. getUserData refreshes the cache before calling
 * back, updateUserAttributes writes it after a successful update, and getUser reads it. Failures
 * of any write or query are logged by onFailure.
 */
package com.lorberia.thrive.store.user;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.User;

public class UserStore implements OnFailureListener {
    private User user = null;
    private static UserStore instance;

    private UserStore() {
    }

    public static synchronized UserStore getInstance() {
        if (instance == null) {
            instance = new UserStore();
        }
        return instance;
    }


    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public void createUser(User user, final OnCompleteListener listener) {
        // Only a successful save triggers the listener; unlike an update, creating does not fill
        // the cached user.
        user.save(voidResult -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }, this);
    }

    public void updateUserAttributes(User user, final OnCompleteListener listener) {

        // The cache is updated once the save succeeds, with or without a listener.
        user.update(voidResult -> {
            this.user = user;
            if (listener != null) {
                listener.onCompleteListener();
            }
        }, this);
    }

    /**
     * The listener must be non-null; it runs only after the query succeeds and the cache is set.
     */
    public void getUserData(final OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // The first parse only checks for emptiness and the second supplies the first
                    // user, so with several matching documents only the first is cached, and with
                    // none the cache becomes null.
                    if (!Utils.isEmpty(FirebaseResponseParserDeprecated.parseResponse(queryDocumentSnapshots, User.class))) {
                        user = (User) FirebaseResponseParserDeprecated.parseResponse(queryDocumentSnapshots, User.class).get(0);
                    } else {
                        user = null;
                    }
                    listener.onCompleteListener();
                });
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public interface OnCompleteListener {
        void onCompleteListener();
    }
}
