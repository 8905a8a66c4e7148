/*
 * Keeps one process-wide store for feedback forms. It saves a feedback meta object and loads a
 * form by id from the Firestore "feedbacks" collection. A loaded form is kept in the feedbackMeta
 * field, so callers should read it with getFeedbackMeta only after their completion listener
 * fires. The store is the failure listener for every task, so errors are only logged and the
 * completion listener is not called.
 */
package com.lorberia.thrive.store;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.feedback.Feedback;

public class FeedbackStore implements OnFailureListener {

    private static FeedbackStore instance = null;
    private Feedback.FeedbackMeta feedbackMeta = null;

    private FeedbackStore() {

    }

    public static synchronized FeedbackStore getInstance() {
        if (instance == null) {
            instance = new FeedbackStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * The listener is optional here and runs only after a successful save.
     */
    public void createFeedback(Feedback.FeedbackMeta meta, OnCompleteListener listener) {
        meta.save(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (listener != null) {
                    listener.onCompleteListener();
                }
            }
        }, this);
    }

    /**
     * Unlike createFeedback, the listener must be non-null, since it is called without a check
     * once the document has been read and stored.
     */
    public void getFeedbackFormDetails(String id, OnCompleteListener listener) {
        FirebaseFirestore.getInstance().collection("feedbacks").document(id)
                .get().addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        processUserData(documentSnapshot);
                        listener.onCompleteListener();
                    }
                });
    }

    private void processUserData(DocumentSnapshot documentSnapshot) {
        if (documentSnapshot != null) {
            // Firestore's toObject yields null for a document that does not exist, so an unknown
            // id leaves feedbackMeta null.
            feedbackMeta = documentSnapshot.toObject(Feedback.FeedbackMeta.class);
        }
    }

    public static void setInstance(FeedbackStore instance) {
        FeedbackStore.instance = instance;
    }

    public Feedback.FeedbackMeta getFeedbackMeta() {
        return feedbackMeta;
    }

    public void setFeedbackMeta(Feedback.FeedbackMeta feedbackMeta) {
        this.feedbackMeta = feedbackMeta;
    }

    public interface OnCompleteListener {
        void onCompleteListener();
    }
}
