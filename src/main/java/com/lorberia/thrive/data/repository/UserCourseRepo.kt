/*
 * Reads and writes a user's course progress in Firestore, with one document per user course in
 * userCourses and its section documents in a nested userCourseSections subcollection. Every public
 * method starts an asynchronous Firestore call and returns an AsyncResult at once. The call's
 * success or failure listener later fills that result through postValue or postError. Creating or
 * fully updating a course writes the course document and all its sections in one write batch, so
 * either every document changes or none does. The other methods query sections or patch single
 * fields or arrays on existing documents.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.course.UserCourseSection
import javax.inject.Inject

@ModuleScope
class UserCourseRepo @Inject constructor() {

    /**
     * The collection reference is taken once when the repo is built and is shared by every method
     * except getUserCourseSections.
     */
    private val userCoursesCollection =
        FirebaseFirestore.getInstance().collection("userCourses")

    //CHECKSTYLE:OFF
    fun createUserCourse(userCourse: UserCourse, userCourseSections: List<UserCourseSection>): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        val firebaseInstance = FirebaseFirestore.getInstance()
        val batch = firebaseInstance.batch()
        // batch.set overwrites any existing document at this reference with exactly the fields in
        // userCourseFieldMap.
        val userCourseRef = userCourse.createUserCourseDocRef()
        batch.set(userCourseRef, userCourse.userCourseFieldMap)
        val userCourseId = userCourse.id

        // Each section is queued in the same batch under the course id, so a failure on any
        // section also rolls back the course document; with an empty list only the course document
        // is written.
        userCourseSections.forEach {
            val ref = createCourseSectionDoc(userCourseId, it.id)
            val userCourseSectionMap = getUserCourseSectionFieldMap(it)
            batch.set(ref, userCourseSectionMap)
        }

        // Nothing is sent until commit, and the caller learns of completion only through the
        // returned result, which holds an EmptyModel on success.
        batch.commit().addOnSuccessListener { result.postValue(EmptyModel()) }
            .addOnFailureListener { result.postError(it) }
        return result
    }
    //CHECKSTYLE:ON

    //CHECKSTYLE:OFF
    fun updateUserCourseTransactional(userCourse: UserCourse, userCourseSections: List<UserCourseSection>):
            AsyncResult<UserCourse> {
        val result = AsyncResult<UserCourse>()
        val firebaseInstance = FirebaseFirestore.getInstance()
        val batch = firebaseInstance.batch()
        val userCourseRef = userCourse.createUserCourseDocRef()
        // Unlike set, batch.update needs every target document to exist already; one missing
        // course or section document makes the whole commit fail with nothing changed.
        batch.update(userCourseRef, userCourse.userCourseFieldMap)
        val userCourseId = userCourse.id
        userCourseSections.forEach {
            val ref = createCourseSectionDoc(userCourseId, it.id)
            val userCourseSectionMap = getUserCourseSectionFieldMap(it)
            batch.update(ref, userCourseSectionMap)
        }

        // On success the same UserCourse object that was passed in is posted back, not a copy
        // re-read from the server.
        batch.commit().addOnSuccessListener { result.postValue(userCourse) }
            .addOnFailureListener { result.postError(it) }
        return result
    } //CHECKSTYLE:ON

    private fun getUserCourseSectionFieldMap(userCourseSection: UserCourseSection): MutableMap<String, Any> {
        val userCourseSectionMap = hashMapOf<String, Any>()
        userCourseSectionMap["rank"] = userCourseSection.rank
        userCourseSectionMap["status"] =
            if (Utils.isNull(userCourseSection.status)) Status.TODO else userCourseSection.status
        userCourseSectionMap["tasks"] = userCourseSection.tasks
        userCourseSectionMap["id"] = userCourseSection.id
        userCourseSectionMap["courseSectionId"] = userCourseSection.courseSectionId
        // createdAt and updatedAt both take the client's current time at the moment this map is
        // built.
        userCourseSectionMap["createdAt"] = Timestamp.now()
        userCourseSectionMap["updatedAt"] = Timestamp.now()
        return userCourseSectionMap
    }

    /**
     * The path is userCourses/{userCourseId}/userCourseSections/{docId}, so a section's own id
     * doubles as its document id.
     */
    private fun createCourseSectionDoc(userCourseId: String, docId: String): DocumentReference {
        return userCoursesCollection.document(userCourseId)
            .collection("userCourseSections")
            .document(docId)
    }

    fun getUserCourseData(): AsyncResult<List<UserCourse>> {
        val result = AsyncResult<List<UserCourse>>()
        // Only courses whose uid equals the signed-in user's uid are matched, and the latest
        // endDate comes first.
        val userCourseDetailQuery = userCoursesCollection.whereEqualTo("uid", FirebaseAuth.getInstance().uid)
            .orderBy("endDate", Query.Direction.DESCENDING)

        userCourseDetailQuery.get().addOnFailureListener { e ->
            result.postError(e)
        }.addOnSuccessListener { querySnapshot ->
            val userCourseList = FirebaseResponseParserDeprecated.parseResponse(querySnapshot, UserCourse::class.java)
            result.postValue(userCourseList)
        }

        return result
    }

    /**
     * Fetches a user course section based on a user course ID and section number.
     */
    fun getUserCourseSectionBySectionNumber(
        userCourseId: String?,
        sectionNumber: Int
    ): AsyncResult<List<UserCourseSection>> {
        val result = AsyncResult<List<UserCourseSection>>()
        // The !! throws NullPointerException here, before any query, if userCourseId is null; the
        // rank filter can match several sections, which is why a list is returned.
        val userCourseDetailQuery = userCoursesCollection.document(userCourseId!!)
            .collection("userCourseSections")
            .whereEqualTo("rank", sectionNumber)

        userCourseDetailQuery.get().addOnFailureListener { e ->
            result.postError(e)
        }.addOnSuccessListener { querySnapshot ->
            try {
                val userCourseSections =
                    FirebaseResponseParserDeprecated.parseResponse(querySnapshot, UserCourseSection::class.java)
                result.postValue(userCourseSections)
            } catch (e: Exception) {
                result.postError(e)
            }
        }

        return result
    }

    fun getUserCourseSections(
        userCourseId: String?
    ): AsyncResult<List<UserCourseSection>> {
        val result = AsyncResult<List<UserCourseSection>>()
        val firebaseInstance = FirebaseFirestore.getInstance()
        // This local shadows the class field but names the same userCourses collection.
        val userCoursesCollection = firebaseInstance.collection("userCourses")
        // Returns every section of the course with no filter and no explicit sort.
        userCoursesCollection.document(userCourseId!!)
            .collection("userCourseSections")
            .get()
            .addOnFailureListener { e ->
                result.postError(e)
            }
            .addOnSuccessListener { querySnapShot ->
                val allCourseSectionsForUserCourse = FirebaseResponseParserDeprecated.parseResponse(
                    querySnapShot,
                    UserCourseSection::class.java
                )
                result.postValue(allCourseSectionsForUserCourse)
            }
        return result
    }

    fun updateUserCourseTaskStatus(userCourseId: String?, task: Task, userCourseSectionId: String?): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        // Dot-notation keys make update change only completedAt and status inside this task's
        // entry in the tasks map, leaving other tasks alone; for a taskType whose string form is
        // A, the keys are tasks.A.completedAt and tasks.A.status.
        val tasksField = "tasks." + task.taskType
        val updateMap = HashMap<String, Any>()
        updateMap["$tasksField.completedAt"] = task.completedAt
        // The status is stored as its toString form, not as an enum object.
        updateMap["$tasksField.status"] = task.status.toString()

        // Both ids are force-unwrapped, and update reports failure through the listener if the
        // section document does not exist.
        userCoursesCollection.document(userCourseId!!).collection("userCourseSections")
            .document(userCourseSectionId!!)
            .update(updateMap)
            .addOnSuccessListener { result.postValue(EmptyModel()) }
            .addOnFailureListener { result.postError(it) }

        return result
    }

    fun updateUserCourseDayCompletionStatus(userCourseId: String?, sectionNumber: Int): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        // arrayUnion adds sectionNumber only if it is not already present, so repeating the call
        // leaves the list unchanged: with dayCompletionList [1, 2], passing 2 keeps [1, 2] and
        // passing 3 gives [1, 2, 3].
        userCoursesCollection.document(userCourseId!!)
            .update("dayCompletionList", FieldValue.arrayUnion(sectionNumber))
            .addOnSuccessListener { result.postValue(EmptyModel()) }
            .addOnFailureListener { result.postError(it) }
        return result
    }

    fun updateUserCourseDailyGoalCompletionStatus(userCourseId: String?, sectionNumber: Int): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        // This uses the same arrayUnion rule as the day list but on goalCompletionList, so a
        // section number is never added twice.
        userCoursesCollection.document(userCourseId!!)
            .update("goalCompletionList", FieldValue.arrayUnion(sectionNumber))
            .addOnSuccessListener { result.postValue(EmptyModel()) }
            .addOnFailureListener { result.postError(it) }
        return result
    }
}
