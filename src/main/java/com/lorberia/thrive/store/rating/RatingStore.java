/*
 * Records a user's rating and feedback for a numbered day as a new Firestore document, stamped
 * with the current time and the signed-in user's ID. Callers reach one shared instance through
 * getInstance, and only a successful write notifies the caller's listener.
 */
package com.lorberia.thrive.store.rating;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class RatingStore implements OnFailureListener {
    private static RatingStore ratingStore;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized RatingStore getInstance() {
        if (ratingStore == null) {
            ratingStore = new RatingStore();
        }
        return ratingStore;
    }

    public void sendFeedback(int dayNumber, int rating, String feedback, final OnCompleteListener listener) {
        HashMap<String, Object> mapFeedback = new HashMap<>();

        // Locale.US keeps the stored digits and separators the same whatever the device's locale
        // is.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        String date = formatter.format(new Date());

        mapFeedback.put("date", date);
        mapFeedback.put("dayNumber", dayNumber);
        mapFeedback.put("rating", rating);
        mapFeedback.put("feedback", feedback);
        mapFeedback.put("uid", FirebaseAuth.getInstance().getUid());

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // document() with no argument makes Firestore generate a new ID, so each call adds a
        // record rather than replacing one.
        db.collection("ratingFeedback").document()
                .set(mapFeedback)
                .addOnFailureListener(this)
                .addOnSuccessListener(aVoid -> {
                    if (listener != null) {
                        listener.onComplete();
                    }
                });
    }

    @Override
    public void onFailure(Exception e) {

    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
