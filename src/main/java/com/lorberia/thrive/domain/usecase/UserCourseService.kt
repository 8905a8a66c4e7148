/*
 * Passes user-course operations straight to UserCourseRepo, with no logic of its own. Each method
 * forwards its arguments unchanged and returns whatever the repository returns. Creating and
 * updating take a course together with its sections. The other calls read data, or update task,
 * day-completion and daily-goal status by course ID and section number.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.repository.UserCourseRepo
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.course.UserCourseSection
import javax.inject.Inject

class UserCourseService @Inject constructor(
    private val userCourseRepo: UserCourseRepo
) : BaseService() {

    /**
     * The course and its sections are handed to the repository in a single call.
     */
    fun createUserCourseTransactional(userCourse: UserCourse, userCourseSections: List<UserCourseSection>) =
        userCourseRepo.createUserCourse(userCourse, userCourseSections)

    fun updateUserCourseTransactional(userCourse: UserCourse, userCourseSections: List<UserCourseSection>) =
        userCourseRepo.updateUserCourseTransactional(userCourse, userCourseSections)

    fun getUserCourseData() = userCourseRepo.getUserCourseData()

    fun getUserCourseSection(userCourseId: String?, sectionNumber: Int) =
        userCourseRepo.getUserCourseSectionBySectionNumber(userCourseId, sectionNumber)

    fun getUserCourseSections(userCourseId: String?) =
        userCourseRepo.getUserCourseSections(userCourseId)

    fun updateUserCourseTaskStatus(userCourseId: String?, task: Task, userCourseSectionId: String?) =
        userCourseRepo.updateUserCourseTaskStatus(userCourseId, task, userCourseSectionId)

    /**
     * Both forward the course ID and section number: this one to the day-completion update, the
     * next to the daily-goal update.
     */
    fun updateUserCourseCompletionStatus(userCourseId: String?, sectionNumber: Int) =
        userCourseRepo.updateUserCourseDayCompletionStatus(userCourseId, sectionNumber)

    fun updateUserGoalCompletionStatus(userCourseId: String?, sectionNumber: Int) =
        userCourseRepo.updateUserCourseDailyGoalCompletionStatus(userCourseId, sectionNumber)
}
