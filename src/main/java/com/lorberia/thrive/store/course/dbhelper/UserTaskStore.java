/*
 * Loads the tasks of one type from a user course's section documents and keeps them in the
 * singleton's tasks list, sorted by section rank. Each query result is parsed field by field in
 * processSectionTaskData, which rebuilds the list in place. Only then is the caller's listener
 * told to read it through getTasks.
 */
package com.lorberia.thrive.store.course.dbhelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourseSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserTaskStore implements OnFailureListener {

    private static UserTaskStore instance = null;
    /**
     * Cleared and refilled on each successful load; setTasks swaps in another list object, which
     * later loads then clear and refill.
     */
    private List<Task> tasks = new ArrayList<>();

    private UserTaskStore() {
    }

    public synchronized static UserTaskStore getInstance() {
        if (null == instance) {
            instance = new UserTaskStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * The range filter on the task's id field keeps only sections that hold a string id for that
     * task type, since Firestore range filters skip documents where the field is missing or holds
     * another type.
     */
    public void getTasksByUserCourseAndType(String userCourseId, TaskType taskType, OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .document(userCourseId).collection("userCourseSections")
                .whereGreaterThanOrEqualTo("tasks." + taskType.toString() + ".id", "")
                .get()
                .addOnFailureListener(UserTaskStore.this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processSectionTaskData(queryDocumentSnapshots, taskType);
                    listener.onCompleteListener();
                });
    }

    /**
     * Adds an equality test on rank to the same filter, so only sections with exactly that rank
     * are parsed; the listener still fires, with an empty list, when none match.
     */
    public void getTasksByUserCourseTypeAndSection(String userCourseId, TaskType taskType, int rank, OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("userCourses")
                .document(userCourseId).collection("userCourseSections")
                .whereEqualTo("rank", rank)
                .whereGreaterThanOrEqualTo("tasks." + taskType.toString() + ".id", "")
                .get()
                .addOnFailureListener(UserTaskStore.this)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    processSectionTaskData(queryDocumentSnapshots, taskType);
                    listener.onCompleteListener();
                });
    }

    /**
     * Each task gets a bare UserCourseSection carrying only the section's id and rank. The
     * taskType and status strings must name existing enum constants, since valueOf throws
     * otherwise. Missing numeric fields come back from getLong as null.
     */
    private void processSectionTaskData(QuerySnapshot documentSnapshots, TaskType taskType) {
        String fieldName = "tasks." + taskType + ".";
        tasks.clear();
        for (DocumentSnapshot mDocSnap : documentSnapshots.getDocuments()) {
            UserCourseSection section = new UserCourseSection();
            section.setId((String) mDocSnap.get("id"));
            section.setRank((Long) mDocSnap.get("rank"));
            tasks.add(new Task(mDocSnap.getString(fieldName + "id"),
                    mDocSnap.getString(fieldName + "title"),
                    TaskType.valueOf(mDocSnap.getString(fieldName + "taskType")),
                    Status.valueOf(mDocSnap.getString(fieldName + "status")), section,
                    mDocSnap.getLong(fieldName + "rank"),
                    null,
                    mDocSnap.getLong(fieldName + "completedAt"),
                    mDocSnap.getLong(fieldName + "durationMin")));
        }
        // Orders tasks by section rank ascending, so ranks 3, 1, 2 become 1, 2, 3.
        Collections.sort(this.tasks, (task1, task2) -> (task1.getUserCourseSection().getRank() <= task2.getUserCourseSection().getRank()) ? -1 : 1);
    }

    public static void setInstance(UserTaskStore instance) {
        UserTaskStore.instance = instance;
    }

    //Call Back methods
    public interface OnCompleteListener {
        void onCompleteListener();
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }
}
