/*
 * Holds one user's reminder setup for a course: the chosen hour and minute, its offset from UTC,
 * notification on/off state, the habit text and per-prefix last-reminded times. It is annotated
 * for Parceler so it can be passed between screens. save writes it to Firestore: it copies the
 * fields into a map with the signed-in user's uid and display name, stores that map in the
 * userReminders collection under this model's id, and reports the outcome through the given
 * listeners.
 */
package com.lorberia.thrive.models.ritual;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.FirebaseBaseModel;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class RitualSetting extends FirebaseBaseModel {
    String userCourseId;
    int hour;
    int min;

    Map<String, Long> lastReminded;   // Map prefix to last reminded timestamp

    /**
     * Stored as given; both save and the parcel carry it, and CourseCompletionActivity recomputes
     * it through Utils before creating a reminder.
     */
    long minuteOffsetUTC;

    // variable denoting the user has turned off notification
    boolean notificationOff;

    // variable denoting the user has temporarily disabled notification
    boolean notificationDisabledTemp;

    // variable denoting when state of notification(on/off) was last toggled
    long lastToggleOffset;

    String anchorHabit;
    String habitName;
    String notificationReason;
    String location;
    String userZoneId;
    /**
     * Carried through parceling but not among the values save writes to Firestore.
     */
    long durationMin;

    // firebase style methods
    public void save(OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
        // The keys in this map become the Firestore document's field names, so renaming one
        // changes what readers of userReminders find.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", FirebaseAuth.getInstance().getUid());
        // Requires a signed-in user; FirebaseAuth returns a null current user otherwise, and this
        // call would then fail before anything is written.
        map.put("uName", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        map.put("userCourseId", getUserCourseId());
        map.put("hour", getHour());
        map.put("min", getMin());
        map.put("anchorHabit", getAnchorHabit());
        map.put("habitName", getHabitName());
        map.put("location", getLocation());
        map.put("userZoneId", getUserZoneId());
        map.put("id", getId());
        // The lastReminded map is stored as a nested map and may be null.
        map.put("lastReminded", getLastReminded());
        map.put("minuteOffsetUTC", getMinuteOffsetUTC());
        map.put("notificationOff", isNotificationOff());
        map.put("notificationDisabledTemp", isNotificationDisabledTemp());
        map.put("lastToggleOffset", getLastToggleOffset());
        map.put("notificationReason", getNotificationReason());
        // Every reminder saved here carries this fixed subscriber value.
        map.put("subscriber", "HAPPINESS");

        // set on the document keyed by getId replaces that whole document, so any field missing
        // from the map is dropped; the write is asynchronous, and only the listeners report
        // whether it succeeded.
        FirebaseFirestore.getInstance().collection("userReminders").document(getId()).set(map)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public String getUserCourseId() {
        return userCourseId;
    }

    public void setUserCourseId(String userCourseId) {
        this.userCourseId = userCourseId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getAnchorHabit() {
        return anchorHabit;
    }

    public void setAnchorHabit(String anchorHabit) {
        this.anchorHabit = anchorHabit;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUserZoneId() {
        return userZoneId;
    }

    public void setUserZoneId(String userZoneId) {
        this.userZoneId = userZoneId;
    }

    public long getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(long durationMin) {
        this.durationMin = durationMin;
    }

    public Map<String, Long> getLastReminded() {
        return lastReminded;
    }

    public void setLastReminded(Map<String, Long> lastReminded) {
        this.lastReminded = lastReminded;
    }

    public long getMinuteOffsetUTC() {
        return minuteOffsetUTC;
    }

    public void setMinuteOffsetUTC(long minuteOffsetUTC) {
        this.minuteOffsetUTC = minuteOffsetUTC;
    }

    public boolean isNotificationOff() {
        return notificationOff;
    }

    public void setNotificationOff(boolean notificationOff) {
        this.notificationOff = notificationOff;
    }

    public boolean isNotificationDisabledTemp() {
        return notificationDisabledTemp;
    }

    public void setNotificationDisabledTemp(boolean notificationDisabledTemp) {
        this.notificationDisabledTemp = notificationDisabledTemp;
    }

    public long getLastToggleOffset() {
        return lastToggleOffset;
    }

    public void setLastToggleOffset(long lastToggleOffset) {
        this.lastToggleOffset = lastToggleOffset;
    }

    public String getNotificationReason() {
        return notificationReason;
    }

    public void setNotificationReason(String notificationReason) {
        this.notificationReason = notificationReason;
    }
}
