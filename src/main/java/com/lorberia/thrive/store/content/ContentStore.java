/*
 * Looks up one content record in the Firestore "tasks" collection by its referenceId field and
 * passes it to the caller's listener as a Content object. The lazily created singleton keeps no
 * state of its own. It only serves as the failure handler, which logs errors through CrashLogger.
 * A successful query always reaches the listener, with null when nothing matched, while a failed
 * query never reaches it.
 */
package com.lorberia.thrive.store.content;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Content;

public class ContentStore implements OnFailureListener {

    private static ContentStore instance = null;

    private ContentStore() {
    }

    public synchronized static ContentStore getInstance() {
        if (null == instance) {
            instance = new ContentStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * Only the first matching document is fetched, and the listener must be non-null because the
     * success lambda calls it directly.
     */
    public void getContentByReferenceID(String referenceID, ContentStore.OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("tasks")
                .whereEqualTo("referenceId", referenceID)
                .limit(1)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(documentSnapshots -> listener.onContentFetchedListener(processQueryResponse(documentSnapshots)));
    }

    /**
     * Takes document 0 of a non-empty snapshot, so when several documents share a referenceId,
     * which one is returned depends on Firestore's default document order.
     */
    private Content processQueryResponse(QuerySnapshot documentSnapshots) {
        if (!(Utils.isEmpty(documentSnapshots))) {
            DocumentSnapshot documentSnapshot = documentSnapshots.getDocuments().get(0);
            return documentSnapshot.toObject(Content.class);
        }
        return null;
    }

    public interface OnCompleteListener {
        void onContentFetchedListener(Content userContent);

        void onCompleteListener();
    }

}
