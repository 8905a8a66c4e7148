/*
 * Saves matches and loads the current user's match from Firestore's matches collection. One shared
 * instance holds the loaded match; save and query failures both go to onFailure for logging, and
 * the caller's listener hears only about successes.
 */
package com.lorberia.thrive.store.social;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.Match;

import java.util.List;

public class MatchStore implements OnFailureListener {
    private Match match = null;

    private static MatchStore instance;

    private MatchStore() {
    }

    public static synchronized MatchStore getInstance() {
        if (instance == null) {
            instance = new MatchStore();
        }
        return instance;
    }


    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public void createMatch(Match match, final OnCompleteListener listener) {
        // The listener may be null here, in which case a successful save is silent.
        match.save(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void ctx) {
                if (listener != null) {
                    listener.onCompleteListener();
                }
            }
        }, this);
    }

    public void getMatchData(final OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // whereArrayContains finds every match whose playerIDs array includes the signed-in user's
        // ID; a document with playerIDs a and b is found for both users a and b.
        db.collection("matches")
                .whereArrayContains("playerIDs", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        processMatchData(queryDocumentSnapshots);
                        // Called with no null check, so getMatchData needs a non-null listener.
                        listener.onCompleteListener();
                    }
                });
    }

    private void processMatchData(QuerySnapshot queryDocumentSnapshots) {
        // An empty result leaves the previously loaded match in place; otherwise the first
        // returned match replaces it.
        if (!queryDocumentSnapshots.isEmpty()) {
            List<Match> matches = queryDocumentSnapshots.toObjects(Match.class);
            match = matches.get(0);
        }
    }

    public interface OnCompleteListener {
        void onCompleteListener();
    }
}
