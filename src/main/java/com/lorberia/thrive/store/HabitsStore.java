/*
 * Keeps the signed-in user's habits in memory, each with the time still left to spend on it for
 * one day, and rebuilds that state from Firestore. Two queries run in parallel: one for the user's
 * habits and one for one day's sessions. Each success handler rebuilds its own collection, sets
 * its ready flag and calls consolidateData, which subtracts logged time from each habit's target
 * once both flags are set. Saving or removing a habit and recording a session each start a reload
 * on success and post a HabitStoreUpdatedEvent, as does every completed consolidation; task
 * failures are only logged.
 */
package com.lorberia.thrive.store;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.events.HabitStoreUpdatedEvent;
import com.lorberia.thrive.models.Habit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class HabitsStore implements OnFailureListener {

    /**
     * Both flags start false and are never reset. After the first full load, each later query
     * result triggers consolidation on its own, combined with whatever the other collection
     * currently holds.
     */
    private boolean habitsResultReady = false;
    private boolean sessionsResultReady = false;

    /**
     * Maps each habit id to the total session milliseconds logged on the queried day.
     */
    private HashMap<String, Long> sessionsMap = new HashMap<>();
    private ArrayList<Habit> habits = new ArrayList<>();

    private static HabitsStore instance = null;

    /**
     * getInstance passes true, so the first access already starts loading habits and today's
     * sessions.
     */
    private HabitsStore(boolean isBackground) {
        if (isBackground) updateDataInBackground();
    }

    public static synchronized HabitsStore getInstance() {
        if (instance == null) {
            instance = new HabitsStore(true);
        }
        return instance;
    }

    // Returns the next habit after the given one (wrapping around) that still has time remaining.
    public Habit getNextHabit(Habit currHabit) {
        // An empty list returns null at once, which also keeps the modulo below from dividing by
        // zero.
        if (this.habits.size() == 0) return null;
        int index = currHabit == null ? -1 : this.habits.indexOf(currHabit);
        // Example: with three habits and currHabit at index 1, steps is 3, so i runs 1 and 2 and
        // checks index 2, then 0, skipping the current habit. With no current habit, or one not in
        // the list, index is -1 and steps is size + 1, so every index from 0 upward is checked.
        int steps = index == -1 ? this.habits.size() + 1 : this.habits.size();
        for (int i = 1; i < steps; i++) {
            int newIndex = (index + i) % this.habits.size();
            Habit newHabit = this.habits.get(newIndex);
            if (newHabit.getRemainingDurationMs() > 0) {
                return this.habits.get(newIndex);
            }
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * Errors go to this store's onFailure, which only logs, so the listener runs only on success,
     * after a reload has been started but before it finishes.
     */
    public void addOrEditHabit(Habit habit, OnCompleteListener listener) {
        habit.save(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                updateDataInBackground();
                EventBus.getDefault().post(new HabitStoreUpdatedEvent());
                if (listener != null) {
                    listener.onCompleteListener();
                }
            }
        }, this);
    }

    public void removeHabit(Habit habit, OnCompleteListener listener) {
        habit.remove(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                updateDataInBackground();
                EventBus.getDefault().post(new HabitStoreUpdatedEvent());
                if (listener != null) {
                    listener.onCompleteListener();
                }
            }
        }, this);
    }

    public void recordSession(Habit habit, long date, long durationMs) {
        // The day key uses the device's default time zone, and this format matches the date
        // strings the loaders query for.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateString = sdf.format(new Date(date));
        HashMap<String, Object> sessionData = new HashMap<>();
        sessionData.put("date", dateString);
        sessionData.put("habitId", habit.getHabitId());
        sessionData.put("startTimeMs", date);
        sessionData.put("sessionDurationMs", durationMs);
        sessionData.put("uid", FirebaseAuth.getInstance().getUid());

        // Reusing the habit's session id makes set overwrite that same document, updating one
        // session in place. Without one, a random UUID creates a new session document.
        String documentName = habit.getSessionId() == null
                ? UUID.randomUUID().toString()
                : habit.getSessionId();

        FirebaseFirestore.getInstance().collection("sessions")
                .document(documentName).set(sessionData)
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Reloads with the session's own date, so the sessions map then reflects
                        // that day rather than today.
                        getDataInBackground(date);
                        EventBus.getDefault().post(new HabitStoreUpdatedEvent());
                    }
                });
    }

    /**
     * Reloads for the current day. Both queries filter on the current user's uid, and their
     * callbacks may arrive in either order.
     */
    public void updateDataInBackground() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("habits")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        processHabitsData(documentSnapshots);
                        habitsResultReady = true;
                        consolidateData();
                    }
                });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currDate = sdf.format(new Date());
        db.collection("sessions")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("date", currDate)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        processSessionsData(documentSnapshots);
                        sessionsResultReady = true;
                        consolidateData();
                    }
                });
    }

    /**
     * Runs the same two queries as updateDataInBackground, but matches sessions to the day that
     * contains the given epoch-millisecond time.
     */
    public void getDataInBackground(long date) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("habits")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        processHabitsData(documentSnapshots);
                        habitsResultReady = true;
                        consolidateData();
                    }
                });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currDate = sdf.format(new Date(date));
        db.collection("sessions")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .whereEqualTo("date", currDate)
                .get()
                .addOnFailureListener(this)
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot documentSnapshots) {
                        processSessionsData(documentSnapshots);
                        sessionsResultReady = true;
                        consolidateData();
                    }
                });
    }

    private void processHabitsData(QuerySnapshot documentSnapshots) {
        // Clearing first makes each load replace the list rather than add to it. Remaining time
        // starts at 0 until consolidateData fills it in.
        this.habits.clear();
        List<DocumentSnapshot> docs = documentSnapshots.getDocuments();
        for (DocumentSnapshot doc : docs) {
            // Numeric fields are read as boxed Long, so a missing targetDurationMs or rank arrives
            // as null.
            this.habits.add(new Habit(
                    doc.getId(),
                    (String) doc.get("habitName"),
                    (Long) doc.get("targetDurationMs"),
                    (long) 0,
                    (Long) doc.get("rank"),
                    (Timestamp) doc.get("lastUpdatedAt"),
                    null));
        }
        // Order by rank when both ranks are set and differ, otherwise by last update time.
        Collections.sort(this.habits, new Comparator<Habit>() {
            @Override
            public int compare(Habit h1, Habit h2) {
                // Example: ranks 1 and 2 sort by rank. Ranks 2 and 2, or any null rank, fall back
                // to lastUpdatedAt, earliest first.
                if (h1.getRank() == null || h2.getRank() == null || Objects.equals(h1.getRank(), h2.getRank())) {
                    return h1.getLastUpdatedAt().compareTo(h2.getLastUpdatedAt());
                }
                return h1.getRank().compareTo(h2.getRank());
            }
        });
    }

    private void processSessionsData(QuerySnapshot documentSnapshots) {
        // Cleared first so a reload replaces the totals instead of adding to them.
        this.sessionsMap.clear();
        List<DocumentSnapshot> docs = documentSnapshots.getDocuments();
        for (DocumentSnapshot doc : docs) {
            String habitId = (String) doc.get("habitId");
            // Sums durations per habit: sessions of 600000 and 300000 ms for the same habit give
            // 900000.
            if (!this.sessionsMap.containsKey(habitId)) {
                this.sessionsMap.put(habitId, (long) 0);
            }
            this.sessionsMap.put(habitId,
                    this.sessionsMap.get(habitId) + (Long) doc.get("sessionDurationMs"));
        }
    }

    private synchronized void consolidateData() {
        // Returns early until both queries have reported at least once.
        if (!habitsResultReady || !sessionsResultReady) {
            return;
        }
        for (Habit habit : this.habits) {
            long habitsDuration = this.sessionsMap.containsKey(habit.getHabitId())
                    ? this.sessionsMap.get(habit.getHabitId())
                    : 0;
            // Example: a 1200000 ms target with 900000 ms logged leaves 300000. With 1500000
            // logged, max clamps the result to 0, which getNextHabit skips as finished.
            habit.setRemainingDurationMs(Math.max(0, habit.getTargetDurationMs() - habitsDuration));
        }
        EventBus.getDefault().post(new HabitStoreUpdatedEvent());
    }

    public interface OnCompleteListener {
        void onCompleteListener();
    }

}
