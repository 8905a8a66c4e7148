/*
 * Holds a user's enrolment in a course and turns it into Firestore data. createUserCourseDocRef
 * names the document from the model id. getUserCourseFieldMap builds the full field map for
 * writing it, and getAppendedUserCourseFieldMap builds only the fields that change when sections
 * are added. The id must be set before either of the first two is called, since both read it.
 */
package com.lorberia.thrive.models.course;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.FirebaseBaseModel;

import org.parceler.Parcel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's enrolment in a course, stored in the Firestore "userCourses" collection under its id
 * and found by uid. dayCompletionList and goalCompletionList hold the numbers of the sections whose
 * task, and whose daily goal, were completed; each is null until its first entry. Fields stay
 * package-private for UserCourse$$Parcelable.
 */
@Parcel
public class UserCourse extends FirebaseBaseModel {
    String courseId;
    long duration;
    String version;
    String interval;
    String sessionDuration;
    String title;
    String description;
    String imageId;
    Timestamp startDate;
    Timestamp endDate;
    String category;
    String subscriber;
    /**
     * Either list may be null until set; getUserCourseFieldMap puts them in as they are, so
     * Firestore gets a null field in that case.
     */
    List<Integer> dayCompletionList;
    List<Integer> goalCompletionList;

    public UserCourse() {
    }

    public DocumentReference createUserCourseDocRef() {
        // Uses getId() as the document name, giving userCourses/<id>; this only builds the
        // reference and reads or writes nothing.
        return FirebaseFirestore.getInstance().collection("userCourses").document(getId());
    }

    public Map<String, Object> getUserCourseFieldMap() {
        Map<String, Object> document = new HashMap<>();
        document.put("id", getId());
        // uid comes from the FirebaseAuth user signed in at call time, not from a field, so it is
        // null when no user is signed in.
        document.put("uid", FirebaseAuth.getInstance().getUid());
        document.put("courseId", courseId);
        // duration goes in as a Long, which Firestore stores as an integer.
        document.put("duration", duration);
        document.put("version", version);
        document.put("interval", interval);
        document.put("sessionDuration", sessionDuration);
        document.put("title", title);
        document.put("description", description);
        document.put("imageId", imageId);
        document.put("startDate", startDate);
        document.put("endDate", endDate);
        document.put("category", category);
        document.put("subscriber", subscriber);
        document.put("dayCompletionList", dayCompletionList);
        document.put("goalCompletionList", goalCompletionList);
        return document;
    }

    /**
     * The fields that change when the course is lengthened by newSections sections: the duration
     * grows by that many and the end date moves that many days later.
     */
    public Map<String, Object> getAppendedUserCourseFieldMap(int newSections) {
        // Calendar.getInstance uses the device's default time zone, so the step follows local
        // calendar days; for example, day 30 of a 31-day month plus 3 sections gives day 2 of the
        // next month.
        Calendar calendar = Calendar.getInstance();
        // endDate must be non-null here, because toDate is called on it directly.
        calendar.setTime(endDate.toDate());
        calendar.add(Calendar.DATE, newSections);
        Map<String, Object> document = new HashMap<>();
        // Only the new total goes into the map; for example, duration 7 with newSections 3 gives
        // 10, while this object still holds 7 until setDuration is called or it is reloaded.
        document.put("duration", duration + newSections);
        // A new Timestamp is built, so endDate on this object keeps its old value.
        document.put("endDate", new Timestamp(calendar.getTime()));
        return document;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(String sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public List<Integer> getDayCompletionList() {
        return dayCompletionList;
    }

    public void setDayCompletionList(List<Integer> dayCompletionList) {
        this.dayCompletionList = dayCompletionList;
    }

    public List<Integer> getGoalCompletionList() {
        return goalCompletionList;
    }
}
