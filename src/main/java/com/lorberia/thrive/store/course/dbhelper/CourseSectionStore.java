/*
 * Reads the section documents stored under one course in the Firestore "courses" collection and
 * delivers them as a list of CourseSection objects. Each query is built from the course ID. Its
 * snapshot goes through processQueryResponse, which turns an empty result into null rather than an
 * empty list. The singleton holds no query state; it only logs failures for the method that uses
 * it as its failure listener.
 */
package com.lorberia.thrive.store.course.dbhelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.CourseSection;

import java.util.List;

public class CourseSectionStore implements OnFailureListener {

    private static String COLLECTION_COURSE = "courses";
    private static String SUB_COLLECTION_COURSE_SECTION = "courseSections";
    private static String SUB_COLLECTION_RANK = "rank";

    private static CourseSectionStore instance = null;

    private CourseSectionStore() {
    }

    public synchronized static CourseSectionStore getInstance() {
        if (null == instance) {
            instance = new CourseSectionStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }


    public void getCourseSectionsByCourseID(String courseID, OnCompleteListener listener) {
        FirebaseFirestore.getInstance()
                .collection(COLLECTION_COURSE)
                .document(courseID)
                .collection(SUB_COLLECTION_COURSE_SECTION)
                .get()
                .addOnFailureListener(CourseSectionStore.this)
                .addOnSuccessListener(queryDocumentSnapshots ->
                        listener.onCompleteListener(processQueryResponse(queryDocumentSnapshots)));
    }

    /**
     * Maps every document in the snapshot to CourseSection; callers must treat a null result as no
     * sections found.
     */
    private List<CourseSection> processQueryResponse(QuerySnapshot queryDocumentSnapshots) {
        if (!(Utils.isEmpty(queryDocumentSnapshots))) {
            return queryDocumentSnapshots.toObjects(CourseSection.class);
        }
        return null;
    }

    /**
     * Sorts sections by rank, highest first, and keeps maxSection of them. For example, ranks 1 to
     * 10 with maxSection 3 give 10, 9, 8 in that order. Failures go to the caller's listener, not
     * to CrashLogger.
     */
    public void getCourseSectionsFromEnd(long maxSection, String courseID, OnCompleteListener listener, OnFailureListener failureListener) {
        FirebaseFirestore.getInstance().collection(COLLECTION_COURSE).document(courseID)
                .collection(SUB_COLLECTION_COURSE_SECTION)
                .orderBy(SUB_COLLECTION_RANK, Query.Direction.DESCENDING)
                .limit(maxSection)
                .get()
                .addOnFailureListener(failureListener)
                .addOnSuccessListener(queryDocumentSnapshots ->
                        listener.onCompleteListener(processQueryResponse(queryDocumentSnapshots)));
    }

    //Call Back methods
    public interface OnCompleteListener {
        void onCompleteListener(List<CourseSection> courseSection);
    }
}
