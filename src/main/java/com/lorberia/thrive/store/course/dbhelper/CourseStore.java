/*
 * Fetches course definitions from the Firestore "courses" collection and returns them to callers
 * in one of two ways. The two deprecated getCourseData overloads filter on the version field, take
 * one document, and build each Course by hand in processCourseData, reading named fields with
 * explicit casts. The newer overload skips the version filter and hands the raw snapshot to
 * FirebaseResponseParserDeprecated. The singleton caches no data, and its failure handler logs
 * through CrashLogger.
 */
package com.lorberia.thrive.store.course.dbhelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.store.DataCallbackInterface;

import java.util.ArrayList;
import java.util.List;

public class CourseStore implements OnFailureListener {

    private static String COLLECTION_COURSE = "courses";
    /**
     * Compared as a string against each document's version field, so a document whose version is
     * stored as a number does not match.
     */
    private static String VERSION = "10";
    private static String COURSE_DOCUMENT_KEY_DURATION = "duration";
    private static String COURSE_DOCUMENT_KEY_INTERVAL = "interval";
    private static String COURSE_DOCUMENT_KEY_SESSION_DURATION = "sessionDuration";
    private static String COURSE_DOCUMENT_KEY_TITLE = "title";
    private static String COURSE_DOCUMENT_KEY_DESCRIPTION = "description";
    private static String COURSE_DOCUMENT_KEY_IMAGE_ID = "imageId";
    private static String COURSE_DOCUMENT_KEY_VERSION = "version";
    private static String COURSE_DOCUMENT_KEY_CATEGORY = "category";
    private static CourseStore instance = null;

    private CourseStore() {
    }

    public synchronized static CourseStore getInstance() {
        if (null == instance) {
            instance = new CourseStore();
        }
        return instance;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }

    /**
     * Passes null, not an empty list, to the listener when no document carries the matching
     * version; on failure the error is only logged and the listener is never called.
     */
    @Deprecated
    public void getCourseData(OnCompleteListener listener) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection(COLLECTION_COURSE)
                .whereEqualTo(COURSE_DOCUMENT_KEY_VERSION, VERSION)
                .limit(1)
                .get()
                .addOnFailureListener(CourseStore.this)
                .addOnSuccessListener(queryDocumentSnapshots ->
                        listener.onCompleteListener(!Utils.isEmpty(queryDocumentSnapshots)
                                ? processQueryResponse(queryDocumentSnapshots) : null));
    }

    /**
     * Same query as the single-argument overload, but errors go to the caller's failure listener
     * instead of CrashLogger.
     */
    @Deprecated
    public void getCourseData(OnCompleteListener listener, OnFailureListener failure) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection(COLLECTION_COURSE)
                .whereEqualTo(COURSE_DOCUMENT_KEY_VERSION, VERSION)
                .limit(1)
                .get()
                .addOnFailureListener(failure)
                .addOnSuccessListener(queryDocumentSnapshots ->
                        listener.onCompleteListener(!Utils.isEmpty(queryDocumentSnapshots)
                                ? processQueryResponse(queryDocumentSnapshots) : null));
    }

    /**
     * Takes whatever single course document Firestore returns first, regardless of version;
     * parsing and the empty case are left to FirebaseResponseParserDeprecated.
     */
    public void getCourseData(DataCallbackInterface callbackInterface) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection(COLLECTION_COURSE)
                .limit(1)
                .get()
                .addOnFailureListener(callbackInterface::onFailure)
                .addOnSuccessListener(queryDocumentSnapshots ->
                        callbackInterface.onSuccess(FirebaseResponseParserDeprecated
                                .parseResponse(queryDocumentSnapshots ,Course.class)));
    }

    private List<Course> processQueryResponse(QuerySnapshot documentSnapshots) {
        List<Course> courses = new ArrayList<>();
        for (DocumentSnapshot documentSnapshot : documentSnapshots) {
            courses.add(processCourseData(documentSnapshot));
        }
        return courses;
    }

    /**
     * The duration field must hold an integer, which Firestore returns as Long; the cast to the
     * primitive throws if the field is missing or holds another type. The other fields are cast to
     * String, so a non-string value throws ClassCastException, while a missing one becomes null.
     * The document ID is copied onto the course afterwards because it is not one of the document's
     * fields.
     */
    private Course processCourseData(DocumentSnapshot documentSnapshot) {
        Course course = new Course((long) documentSnapshot.get(COURSE_DOCUMENT_KEY_DURATION),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_INTERVAL),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_SESSION_DURATION),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_TITLE),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_DESCRIPTION),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_IMAGE_ID),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_VERSION),
                (String) documentSnapshot.get(COURSE_DOCUMENT_KEY_CATEGORY));
        course.setId(documentSnapshot.getId());
        return course;
    }

    //Call Back methods
    public interface OnCompleteListener {
        void onCompleteListener(List<Course> courses);
    }
}
