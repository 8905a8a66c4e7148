/*
 * Reads and writes a user's course enrollment in Firestore: one document per enrollment in
 * "userCourses", plus its sections in the "userCourseSections" subcollection. The create, update
 * and append methods put the course document and all section documents into one WriteBatch, so
 * they commit together or not at all. Read methods either pass a result straight to a listener or
 * store it in the singleton's userCourse and userCourseSections fields and then signal completion.
 * Callers must therefore read those getters only after onCompleteListener fires. Task and
 * completion updates target single nested entries with dotted field paths and arrayUnion.
 */
package com.lorberia.thrive.store.course.dbhelper;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.events.UserCourseTaskUpdateEvent;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserCourseStore implements OnFailureListener {

    private static UserCourseStore instance = null;

    /**
     * Filled by getUserCourseData; stays null until that query succeeds, and can be replaced
     * through setUserCourse.
     */
    private UserCourse userCourse = null;
    /**
     * Holds the last section list loaded by either getUserCourseSections overload; each load
     * replaces it entirely.
     */
    private ArrayList<UserCourseSection> userCourseSections = null;

    private UserCourseStore() {
    }

    public synchronized static UserCourseStore getInstance() {
        if (null == instance) {
            instance = new UserCourseStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * Overwrites the subscriber value with "HAPPINESS" before writing, whatever the caller set.
     * Uses set, which creates the documents or replaces them wholesale. A null listener is
     * allowed, and failures are only logged.
     */
    public void createUserCourseTransactional(UserCourse userCourse, List<UserCourseSection> userCourseSections, OnCompleteListener listener) {
        userCourse.setSubscriber("HAPPINESS");
        WriteBatch writeBatch = FirebaseFirestore.getInstance().batch();
        writeBatch.set(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap());
        String userCourseId = userCourse.getId();
        for (UserCourseSection userCourseSection : userCourseSections) {
            writeBatch.set(createCourseSectionDoc(userCourseId, userCourseSection.getId()), getUserCourseSectionFieldMap(userCourseSection));
        }
        writeBatch.commit().addOnSuccessListener(aVoid -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }).addOnFailureListener(UserCourseStore.this);
    }

    /**
     * Uses update rather than set, so the course document and each listed section must already
     * exist, or the whole batch fails and nothing is written. Field maps are merged into the
     * stored documents instead of replacing them.
     */
    public void updateUserCourseTransactional(UserCourse userCourse, List<UserCourseSection> userCourseSections, OnCompleteListener listener) {
        WriteBatch writeBatch = FirebaseFirestore.getInstance().batch();
        writeBatch.update(userCourse.createUserCourseDocRef(), userCourse.getUserCourseFieldMap());
        String userCourseId = userCourse.getId();
        for (UserCourseSection userCourseSection : userCourseSections) {
            writeBatch.update(createCourseSectionDoc(userCourseId, userCourseSection.getId()), getUserCourseSectionFieldMap(userCourseSection));
        }
        writeBatch.commit().addOnSuccessListener(aVoid -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }).addOnFailureListener(UserCourseStore.this);
    }

    /**
     * Updates the existing course document with a field map built from the number of new sections,
     * and in the same batch creates or replaces each new section document. Errors go to the
     * caller's Onfailure, not CrashLogger.
     */
    public void appendUserCourseTransactional(UserCourse userCourse, List<UserCourseSection> userCourseSections, OnCompleteListener listener, OnFailureListener Onfailure) {
        WriteBatch writeBatch = FirebaseFirestore.getInstance().batch();
        writeBatch.update(userCourse.createUserCourseDocRef(), userCourse.getAppendedUserCourseFieldMap(userCourseSections.size()));
        String userCourseId = userCourse.getId();
        for (UserCourseSection userCourseSection : userCourseSections) {
            writeBatch.set(createCourseSectionDoc(userCourseId, userCourseSection.getId()), getUserCourseSectionFieldMap(userCourseSection));
        }
        writeBatch.commit().addOnSuccessListener(aVoid -> {
            if (listener != null) {
                listener.onCompleteListener();
            }
        }).addOnFailureListener(Onfailure);
    }

    private Map<String, Object> getUserCourseSectionFieldMap(UserCourseSection userCourseSection) {
        Map<String, Object> userCourseSectionMap = new HashMap<>();
        userCourseSectionMap.put("rank", userCourseSection.getRank());
        userCourseSectionMap.put("status", Utils.isNull(userCourseSection.getStatus()) ? Status.TODO : userCourseSection.getStatus());
        userCourseSectionMap.put("tasks", userCourseSection.getTasks());
        userCourseSectionMap.put("id", userCourseSection.getId());
        userCourseSectionMap.put("courseSectionId", userCourseSection.getCourseSectionId());
        userCourseSectionMap.put("createdAt", Timestamp.now());
        userCourseSectionMap.put("updatedAt", Timestamp.now());
        return userCourseSectionMap;

    }

    /**
     * Builds the reference userCourses/{userCourseId}/userCourseSections/{userCourseSectionId} and
     * performs no read or write.
     */
    private DocumentReference createCourseSectionDoc(String userCourseId, String userCourseSectionId) {
        return FirebaseFirestore.getInstance().collection("userCourses")
                .document(userCourseId).collection("userCourseSections")
                .document(userCourseSectionId);
    }

    /**
     * Loads all of the signed-in user's enrollments, latest endDate first, and caches one of them
     * through processCourseData before notifying the listener. The listener is not called on
     * failure.
     */
    public void getUserCourseData(OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .orderBy("endDate", Query.Direction.DESCENDING)
                .get()
                .addOnFailureListener(UserCourseStore.this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processCourseData(queryDocumentSnapshots);
                    listener.onCompleteListener();
                });
    }

    /**
     * Passes the single enrollment with the latest endDate straight to the listener, with no
     * category filter and without touching the cached field; the listener gets null when the user
     * has none.
     */
    public void getUserCourseDataValue(OnCompleteValueListener listener, OnFailureListener failureListner) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .whereEqualTo("uid", FirebaseAuth.getInstance().getUid())
                .orderBy("endDate", Query.Direction.DESCENDING)
                .limit(1)
                .get()
                .addOnFailureListener(failureListner)
                .addOnSuccessListener(queryDocumentSnapshots -> listener.onCompleteListener(processCourseDataValue(queryDocumentSnapshots)));
    }

    /**
     * Both rank bounds are inclusive, so startingSection 2 and endSetion 4 load ranks 2, 3 and 4.
     * courseId here is the userCourses document ID.
     */
    public void getUserCourseSections(String courseId, int startingSection, int endSetion, OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .document(courseId).collection("userCourseSections")
                .whereGreaterThanOrEqualTo("rank", startingSection)
                .whereLessThanOrEqualTo("rank", endSetion)
                .get()
                .addOnFailureListener(UserCourseStore.this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processCourseSectionData(queryDocumentSnapshots);
                    listener.onCompleteListener();
                });
    }

    /**
     * Loads every section of the enrollment with no rank filter, in Firestore's default document
     * order.
     */
    public void getUserCourseSections(String courseId, OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .document(courseId).collection("userCourseSections")
                .get()
                .addOnFailureListener(UserCourseStore.this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processCourseSectionData(queryDocumentSnapshots);
                    listener.onCompleteListener();
                });
    }

    /**
     * Walks the snapshot in endDate order and keeps the first course whose category is empty or
     * "HABIT_MEDITATION". An empty result clears the cache. When documents exist but none passes
     * the category test, the previously cached course is kept unchanged.
     */
    private void processCourseData(QuerySnapshot documentSnapshots) {
        List<UserCourse> userCourses = documentSnapshots.toObjects(UserCourse.class);
        if (userCourses != null && !documentSnapshots.toObjects(UserCourse.class).isEmpty()) {
            for (DocumentSnapshot doc : documentSnapshots) {
                UserCourse course = doc.toObject(UserCourse.class);
                if (!Utils.isNull(course)) {
                    if (Utils.isEmpty(course.getCategory()) || "HABIT_MEDITATION".equals(course.getCategory())) {
                        userCourse = course;
                        break;
                    }
                }
            }
        } else {
            this.userCourse = null;
        }
    }

    /**
     * Maps the documents and returns the first one. With the caller's limit of one and descending
     * order, that is the enrollment with the latest endDate.
     */
    private UserCourse processCourseDataValue(QuerySnapshot documentSnapshots) {
        List<UserCourse> userCourses = documentSnapshots.toObjects(UserCourse.class);
        if (userCourses != null && !documentSnapshots.toObjects(UserCourse.class).isEmpty()) {
            if (documentSnapshots.toObjects(UserCourse.class).get(0) != null) {
                return documentSnapshots.toObjects(UserCourse.class).get(0);
            }
        }
        return null;
    }

    /**
     * Replaces the cache with the mapped list; an empty result gives an empty list rather than
     * null.
     */
    private void processCourseSectionData(QuerySnapshot documentSnapshots) {
        this.userCourseSections = (ArrayList<UserCourseSection>) documentSnapshots.toObjects(UserCourseSection.class);
    }

    /**
     * Dotted paths change only the completedAt and status of one task entry. For example, a task
     * of type T writes tasks.T.completedAt and tasks.T.status, and sibling tasks stay intact.
     * task.getStatus() must be non-null. A successful write posts a UserCourseTaskUpdateEvent on
     * the default EventBus.
     */
    public void updateUserCourseTaskStatus(String docRefCourseID, Task task, String docRefID) {
        String nodeName = "tasks." + task.getTaskType();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(nodeName + ".completedAt", task.getCompletedAt());
        objectHashMap.put(nodeName + ".status", task.getStatus().toString());
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .document(docRefCourseID)
                .collection("userCourseSections")
                .document(docRefID)
                .update(objectHashMap).addOnSuccessListener(aVoid -> EventBus.getDefault().post(new UserCourseTaskUpdateEvent()))
                .addOnFailureListener(UserCourseStore.this);
    }

    /**
     * arrayUnion adds the number only if it is not already in dayCompletionList, so repeating the
     * call for the same day leaves the list unchanged.
     */
    public void updateUserCourseCompletionStatus(String docRefID, int courseCompleteionNumber) {
        FirebaseFirestore.getInstance().collection("userCourses")
                .document(docRefID).update("dayCompletionList", FieldValue.arrayUnion(courseCompleteionNumber))
                .addOnSuccessListener(aVoid -> {

                }).addOnFailureListener(UserCourseStore.this);
    }

    /**
     * Puts the day-completion arrayUnion on the course document and the task update on one section
     * into a single batch, so neither change is stored without the other. Both documents must
     * already exist for the update to succeed.
     */
    public void updateUserCourseCompletion(String docRefCourseID, Task taskStatusMap, String docRefID, int courseCompletionNumber) {
        Log.e("UserCourseStore", "updateUserCourseCompletion " + docRefCourseID + " , userCourseSectionId : " + docRefID + " , sectionNumber : " + courseCompletionNumber);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        WriteBatch writeBatch = db.batch();
        writeBatch.update(db.collection("userCourses")
                        .document(docRefCourseID), getDayCompletionMap(courseCompletionNumber));
        writeBatch.update(db.collection("userCourses")
                        .document(docRefCourseID)
                        .collection("userCourseSections")
                        .document(docRefID),
                getTaskStatusMap(taskStatusMap));
        writeBatch.commit().addOnSuccessListener(aVoid -> {
        }).addOnFailureListener(UserCourseStore.this);
    }

    /**
     * Builds the same dotted-path field map as updateUserCourseTaskStatus, returned for use inside
     * a batch.
     */
    public HashMap<String, Object> getTaskStatusMap(Task task) {
        String nodeName = "tasks." + task.getTaskType();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put(nodeName + ".completedAt", task.getCompletedAt());
        objectHashMap.put(nodeName + ".status", task.getStatus().toString());
        return objectHashMap;
    }

    public Map<String, Object> getDayCompletionMap(int courseCompleteionNumber) {
        Map<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("dayCompletionList", FieldValue.arrayUnion(courseCompleteionNumber));
        return objectHashMap;
    }

    /**
     * goalCompletionList gains the number at most once, as with the day list. The listener runs
     * only on success and must be non-null.
     */
    public void updateUserGoalCompletionStatus(String docRefID, int courseCompleteionNumber, OnCompleteListener listner) {
        FirebaseFirestore.getInstance()
                .collection("userCourses")
                .document(docRefID)
                .update("goalCompletionList", FieldValue.arrayUnion(courseCompleteionNumber)).addOnSuccessListener(aVoid -> listner.onCompleteListener())
                .addOnFailureListener(UserCourseStore.this);
    }

    //Call Back methods
    public interface OnCompleteListener {
        void onCompleteListener();
    }

    public interface OnCompleteValueListener {
        void onCompleteListener(UserCourse userCourse);
    }

    /**
     * Replaces the shared instance, so every later getInstance call returns the given object.
     * Passing null makes the next getInstance call build a fresh one.
     */
    public static void setInstance(UserCourseStore instance) {
        UserCourseStore.instance = instance;
    }

    public UserCourse getUserCourse() {
        return userCourse;
    }

    public void setUserCourse(UserCourse userCourse) {
        this.userCourse = userCourse;
    }

    public ArrayList<UserCourseSection> getUserCourseSections() {
        return userCourseSections;
    }

    public void setUserCourseSections(ArrayList<UserCourseSection> userCourseSections) {
        this.userCourseSections = userCourseSections;
    }

}
