/*
 * Forwards reminder operations for a RitualSetting to the injected ReminderRepo and returns its
 * AsyncResult unchanged. Create and update are typed to EmptyModel, which adds nothing to
 * BaseModel. The lookup by user course id passes a nullable id straight through and returns a list
 * of RitualSetting.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.ReminderRepo
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.models.ritual.RitualSetting

import javax.inject.Inject

class ReminderService @Inject constructor(private val reminderRepo: ReminderRepo) {

    fun createReminder(ritualSetting: RitualSetting): AsyncResult<EmptyModel> {
        return reminderRepo.createReminder(ritualSetting)
    }

    fun updateReminder(ritualSetting: RitualSetting): AsyncResult<EmptyModel> {
        return reminderRepo.updateReminder(ritualSetting)
    }

    fun getReminderByUserCourseID(userCourseID: String?): AsyncResult<List<RitualSetting>> {
        return reminderRepo.getReminderByUserCourseID(userCourseID)
    }

}
