/*
 * Runs as a WorkManager ListenableWorker that appends sections to the stored user course when the
 * first stored course has a larger duration. startWork gets the store singletons, then wraps a
 * Callback in a CallbackToFutureAdapter future so that the nested asynchronous store calls in
 * extendUserCourse can complete it. The chain reads the user course, then the course list, and
 * asks for as many sections as the duration gap. It turns them into UserCourseSections and appends
 * them in one transactional call. Any error callback or null or empty result ends in failure, and
 * a gap of zero or less ends in success without writing.
 */
package com.lorberia.thrive.helpers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.lorberia.thrive.models.course.CourseSection
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.TaskType
import com.lorberia.thrive.models.course.UserCourseSection
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore
import com.lorberia.thrive.store.course.dbhelper.CourseStore
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import java.util.UUID

/**
 * Background worker that extends the user's course with the sections at the
 * end of the course that the user's course does not have yet.
 */
class UserCourseExtensionManager(context: Context, workerParameters: WorkerParameters):
    ListenableWorker(context, workerParameters) {

    val context = context

    /**
     * Assigned only in startWork, so extendUserCourse must not run before it or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var courseSectionStore: CourseSectionStore
    private lateinit var userCourseStore: UserCourseStore
    private lateinit var courseStore: CourseStore

    private var callback: Callback? = null

    override fun startWork(): ListenableFuture<Result> {
        courseSectionStore = CourseSectionStore.getInstance()
        userCourseStore = UserCourseStore.getInstance()
        courseStore = CourseStore.getInstance()

        // getFuture runs this lambda at once, and whichever branch of the chain finishes sets the
        // completer.
        return CallbackToFutureAdapter.getFuture { completer ->
            callback = object: Callback {
                override fun onSuccess() {
                    completer.set(Result.success())
                }

                override fun onFailure() {
                    completer.set(Result.failure())
                }
            }

            extendUserCourse(callback as Callback)
        }
    }

    private fun extendUserCourse(callback: Callback) {
        userCourseStore.getUserCourseDataValue({ userCourse ->
            if (userCourse != null) {
                courseStore.getCourseData({ courses ->
                    if (!Utils.isEmpty(courses)) {
                        // Only the first course in the list is compared and extended.
                        val course = courses[0]

                        // For example, course duration 10 and user course duration 7 give 3, so
                        // three sections are requested.
                        val sectionDiff = course.duration - userCourse.duration

                        if (sectionDiff > 0) {
                            courseSectionStore.getCourseSectionsFromEnd(sectionDiff, course.id, { nextSections ->
                                if (!Utils.isEmpty(nextSections)) {
                                    val userCourseSections = createUserCourseSections(nextSections)

                                    userCourseStore.appendUserCourseTransactional(userCourse, userCourseSections, {
                                        callback.onSuccess()
                                    }, {
                                        callback.onFailure()
                                    })
                                } else {
                                    // A positive gap with no sections returned counts as failure,
                                    // not as nothing to do.
                                    callback.onFailure()
                                }
                            }, {
                                callback.onFailure()
                            })
                        } else {
                            callback.onSuccess()
                        }
                    } else {
                        callback.onFailure()
                    }
                }, {
                    callback.onFailure()
                })
            } else {
                callback.onFailure()
            }
        }, {
            callback.onFailure()
        })
    }

    /**
     * Each input section yields one output section, in the same order.
     */
    private fun createUserCourseSections(courseSections: List<CourseSection>): List<UserCourseSection> {
        val userCourseSections = mutableListOf<UserCourseSection>()

        for (courseSection in courseSections) {
            val userCourseSection = UserCourseSection()
            userCourseSection.courseSectionId = courseSection.id
            userCourseSection.rank = courseSection.rank

            val tasks = courseSection.tasks
            // formatTasks changes the Task objects in courseSection's map in place before that map
            // is assigned below.
            formatTasks(tasks)

            userCourseSection.tasks = tasks
            // A random UUID gives each appended section its own id, separate from courseSectionId.
            userCourseSection.id = UUID.randomUUID().toString()
            userCourseSections.add(userCourseSection)
        }

        return userCourseSections
    }

    private fun formatTasks(tasksMap: Map<String, Task>) {
        for ((key, value) in tasksMap) {
            val status = Status.TODO
            value.status = status

            // A key that does not exactly match a TaskType constant name after trimming makes
            // valueOf throw IllegalArgumentException.
            val taskType = TaskType.valueOf(key.trim())
            value.taskType = taskType
        }
    }

    /**
     * Each outcome maps to Result.success or Result.failure in startWork.
     */
    interface Callback {
        fun onSuccess()

        fun onFailure()
    }
}
