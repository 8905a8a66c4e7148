/*
 * Saves reminder settings and caches the one found for a user course in Firestore's userReminders
 * collection. The store is a shared singleton: getReminderData fills the cached setting that
 * getRitualSetting returns, so callers should read it only after the completion callback. Save
 * failures and query failures both go to onFailure, which logs them.
 */
package com.lorberia.thrive.store.ritual;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.ritual.RitualSetting;

import java.util.List;
import java.util.UUID;

public class ReminderStore implements OnFailureListener {
    private RitualSetting ritualSetting = null;
    private static ReminderStore instance;

    private ReminderStore() {
    }

    public static synchronized ReminderStore getInstance() {
        if (instance == null) {
            instance = new ReminderStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    public void createReminder(RitualSetting ritualSetting, final OnCompleteListener listener) {
        // Each create assigns a fresh random ID before saving, so passing the same object twice
        // stores it under two IDs; updateReminder keeps the existing ID.
        ritualSetting.setId(UUID.randomUUID().toString());
        ritualSetting.save(voidResult -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }, this);
    }

    public void updateReminder(RitualSetting ritualSetting, final OnCompleteListener listener) {
        ritualSetting.save(voidResult -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }, this);
    }

    /**
     * The listener is called without a null check, so it must be non-null; it fires only on
     * success, after the cache is refreshed.
     */
    public void getReminderData(String userCourseId, final OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userReminders")
                .whereEqualTo("userCourseId", userCourseId)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processReminderData(queryDocumentSnapshots);
                    listener.onCompleteListener();
                });
    }

    private void processReminderData(QuerySnapshot queryDocumentSnapshots) {
        // On an empty result the previous setting is cleared, so no value remains from an
        // earlier course.
        if (queryDocumentSnapshots.isEmpty()) {
            ritualSetting = null;
        } else {
            List<RitualSetting> ritualSettings = queryDocumentSnapshots.toObjects(RitualSetting.class);
            // When several documents match, only the first in the query's result order is kept.
            ritualSetting = ritualSettings.get(0);
        }
    }

    /**
     * Replaces the instance getInstance returns; passing null makes the next getInstance call
     * build a new one.
     */
    public static void setInstance(ReminderStore instance) {
        ReminderStore.instance = instance;
    }

    public RitualSetting getRitualSetting() {
        return ritualSetting;
    }

    public void setRitualSetting(RitualSetting ritualSetting) {
        this.ritualSetting = ritualSetting;
    }

    public interface OnCompleteListener {
        void onCompleteListener();
    }
}
