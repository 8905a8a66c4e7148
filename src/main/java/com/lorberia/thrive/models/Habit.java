/*
 * Holds a timed habit with target and remaining durations, an ordering rank and a last-update
 * time. It saves to and deletes from the Firestore habits collection, keyed by habitId. The
 * @Parcel annotation pairs it with Habit$$Parcelable for passing between Android components.
 * updateRank saves only when the rank actually changes.
 */
package com.lorberia.thrive.models;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Habit {

    /**
     * Returned instead of a duration string once less than one second remains.
     */
    private static final String FEEDBACK_HABIT_DONE = "You're all set!";

    String habitId;
    String habitName;
    Long targetDurationMs;
    Long remainingDurationMs;
    Long rank = null;
    Timestamp lastUpdatedAt = null;
    String sessionId;

    public Habit() {
    }

    public Habit(String habitId, String habitName, Long targetDurationMs, Long remainingDurationMs, Long rank, Timestamp lastUpdatedAt, String sessionId) {
        this.habitId = habitId;
        this.habitName = habitName;
        this.targetDurationMs = targetDurationMs;
        this.remainingDurationMs = remainingDurationMs;
        this.rank = rank;
        this.lastUpdatedAt = lastUpdatedAt;
        this.sessionId = sessionId;
    }

    public String getHumanReadableRemainingDuration() {
        // A null remainingDurationMs throws NullPointerException on unboxing. Example: 3723000 ms
        // gives 1 hour, the remaining 123000 gives 2 minutes, and 3000 gives 3 seconds, producing
        // "1 hour 2 minutes 3 seconds left".
        long remainingMs = this.remainingDurationMs;
        long remainingHr = remainingMs / 3600000;
        remainingMs %= 3600000;
        long remainingMin = remainingMs / 60000;
        remainingMs %= 60000;
        long remainingSec = remainingMs / 1000;

        String remainingDurationString = getReadableTimeSegment(remainingHr, "hour") + getReadableTimeSegment(remainingMin, "minute") + getReadableTimeSegment(remainingSec, "second");
        // All three segments are empty when under 1000 ms remain, for example 999 ms, so the done
        // feedback is returned instead.
        if (remainingDurationString.equals("")) {
            remainingDurationString = Habit.getFeedbackHabitDone();
        } else {
            remainingDurationString = remainingDurationString.trim() + " left";
        }

        return remainingDurationString;
    }

    /**
     * Zero yields an empty string, one yields the singular unit, and anything else the plural,
     * each with a leading space that the caller trims; 2 with minute gives " 2 minutes".
     */
    private String getReadableTimeSegment(long seg, String segType) {
        return seg == 0 ? "" : seg == 1 ? " 1 " + segType : " " + seg + " " + segType + "s";
    }

    /**
     * Converts targetDurationMs to Minutes
     *
     * @return targetDurationMs in Minutes
     */
    public long getTargetDurationInMinutes() {
        // Integer division truncates, so 90000 ms gives 1; a null target throws on unboxing.
        return this.targetDurationMs / (60 * 1000);
    }

    /**
     * Saves to Firestore
     */
    public void save(OnSuccessListener<Void> successListener, OnFailureListener failureListener) {
        // Only name, target, rank and uid are stored. Remaining duration and sessionId are not
        // stored, and lastUpdatedAt is set to the server's write time.
        HashMap<String, Object> habitData = new HashMap<>();
        habitData.put("habitName", this.getHabitName());
        habitData.put("targetDurationMs", this.getTargetDurationMs());
        habitData.put("lastUpdatedAt", FieldValue.serverTimestamp());
        habitData.put("rank", this.getRank());
        // Takes the signed-in user's ID, which is null when no one is signed in.
        habitData.put("uid", FirebaseAuth.getInstance().getUid());

        // set overwrites the whole document named habitId, so any field not in this map is dropped
        // from it.
        FirebaseFirestore.getInstance()
                .collection("habits").document(this.habitId)
                .set(habitData)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    /**
     * Deletes the document habits/habitId; the listeners report the outcome asynchronously.
     */
    public void remove(OnSuccessListener<Void> successListener, OnFailureListener failureListener) {
        FirebaseFirestore.getInstance()
                .collection("habits").document(this.habitId)
                .delete()
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    public void updateRank(Long newRank) {
        // Objects.equals treats two nulls as equal, so an unchanged or still-null rank causes no
        // write.
        if (!Objects.equals(this.rank, newRank)) {
            this.rank = newRank;
            // Any change triggers a full save, rewriting every stored field, not just rank.
            this.save(null, null);
        }
    }

    public String getHabitId() {
        return habitId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public Long getTargetDurationMs() {
        return targetDurationMs;
    }

    public void setTargetDurationMs(Long targetDurationMs) {
        this.targetDurationMs = targetDurationMs;
    }

    public Long getRemainingDurationMs() {
        return remainingDurationMs;
    }

    public void setRemainingDurationMs(Long remainingDurationMs) {
        this.remainingDurationMs = remainingDurationMs;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public Timestamp getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Timestamp lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static String getFeedbackHabitDone() {
        return FEEDBACK_HABIT_DONE;
    }
}
