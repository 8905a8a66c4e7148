/*
 * Reads and writes chat messages between the signed-in user and one other user in Firestore's
 * messages collection. A conversation is found by two keys formed by joining the two user IDs in
 * either order, and every read takes the twenty newest messages and re-sorts them oldest first
 * into the shared messages list. Results reach callers in three ways: a one-off fetch hands the
 * list to a listener, while a live snapshot listener and a background fetch both post a
 * MessagesUpdatedEvent on the default EventBus.
 */
package com.lorberia.thrive.store.social;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.events.MessagesUpdatedEvent;
import com.lorberia.thrive.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagesStore implements OnFailureListener {
    private ArrayList<Message> messages = new ArrayList<>();
    private static MessagesStore instance;
    /**
     * Holds the one live snapshot listener; it is replaced whenever a new conversation is watched.
     */
    private ListenerRegistration messageListener;

    private MessagesStore() {
    }

    public static synchronized MessagesStore getInstance() {
        if (instance == null) {
            instance = new MessagesStore();
        }
        return instance;
    }


    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public void addMessage(Message message, final OnCompleteListener listener) {
        message.save(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void ctx) {
                if (listener != null) {
                    listener.onCompleteListener();
                }
            }
        }, this);
    }

    public void getMessages(String otherUserId, final OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getUid();
        // whereIn matches either key exactly: with signed-in ID a and other ID b the list holds ab
        // and ba, so messages sent in both directions are found.
        String senderReceiverId1 = uid + otherUserId;
        String senderReceiverId2 = otherUserId + uid;

        List<String> arrayList = new ArrayList<>();
        arrayList.add(senderReceiverId1);
        arrayList.add(senderReceiverId2);

        db.collection("messages")
                .whereIn("senderReceiverId", arrayList)
                .orderBy("timestampMs", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processMessagesData(queryDocumentSnapshots);
                    // The listener must be non-null; it receives the store's shared list itself.
                    listener.onMessagesFetched(messages);
                });
    }

    public void addMessageListener(String otherUserID) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getUid();
        String senderReceiverId1 = uid + otherUserID;
        String senderReceiverId2 = otherUserID + uid;

        List<String> arrayList = new ArrayList<>();
        arrayList.add(senderReceiverId1);
        arrayList.add(senderReceiverId2);
        // Removing the previous registration stops updates for the earlier conversation, so at
        // most one snapshot listener is active.
        if (messageListener != null) {
            messageListener.remove();
        }
        messageListener = db.collection("messages")
                .whereIn("senderReceiverId", arrayList)
                .orderBy("timestampMs", Query.Direction.DESCENDING)
                .limit(20)
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    // A failed snapshot arrives with a null value and an empty one posts nothing,
                    // so in both cases the last stored list stays as it was.
                    if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                        messages = processMessagesData(queryDocumentSnapshots);
                        EventBus.getDefault().post(new MessagesUpdatedEvent(messages));
                    }
                });
    }

    /**
     * Uses the same query as getMessages but reports only through a MessagesUpdatedEvent that
     * carries no messages.
     */
    public void getDataInBackground(String otherUserID) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getUid();
        String senderReceiverId1 = uid + otherUserID;
        String senderReceiverId2 = otherUserID + uid;

        List<String> arrayList = new ArrayList<>();
        arrayList.add(senderReceiverId1);
        arrayList.add(senderReceiverId2);

        db.collection("messages")
                .whereIn("senderReceiverId", arrayList)
                .orderBy("timestampMs", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        processMessagesData(queryDocumentSnapshots);
                        // Posted once the query completes, after the refreshed messages are stored.
                        EventBus.getDefault().post(new MessagesUpdatedEvent());
                    }
                });
    }

    private ArrayList<Message> processMessagesData(QuerySnapshot queryDocumentSnapshots) {
        // The result replaces the shared list, so all three reading methods leave the latest fetch
        // in the field.
        messages = (ArrayList<Message>) queryDocumentSnapshots.toObjects(Message.class);
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message message1, Message message2) {
                // Orders by timestampMs ascending; for example 300, 100, 200 becomes 100, 200,
                // 300.
                if (message1.getTimestampMs() <= message2.getTimestampMs()) {
                    return -1;
                }
                return 1;
            }
        });
        return messages;
    }

    public interface OnCompleteListener {
        void onMessagesFetched(ArrayList<Message> messages);

        void onCompleteListener();
    }
}
