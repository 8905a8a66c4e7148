/*
 * Stores and finds ritual reminder settings. Writes go through RitualSetting.save, whose success
 * and failure callbacks post an EmptyModel or the error. Reads query the userReminders collection
 * by user course id. Create and update differ only in that create first gives the setting a fresh
 * random UUID as its id.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.ritual.RitualSetting
import java.util.UUID
import javax.inject.Inject

@ModuleScope
class ReminderRepo @Inject constructor() {

    private val userRemindersCollection = FirebaseFirestore.getInstance().collection("userReminders")

    fun createReminder(ritualSetting: RitualSetting): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        // Assigned before saving, so any id the caller had set is replaced.
        ritualSetting.id = UUID.randomUUID().toString()
        ritualSetting.save({
            result.postValue(EmptyModel())
        }, {
            result.postError(it)
        })
        return result
    }

    fun updateReminder(ritualSetting: RitualSetting): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        // Keeps the setting's current id rather than assigning one.
        ritualSetting.save({
            result.postValue(EmptyModel())
        }, {
            result.postError(it)
        })
        return result
    }

    /**
     * Returns every reminder whose userCourseId equals the argument, with no limit on the count.
     */
    fun getReminderByUserCourseID(userCourseID: String?): AsyncResult<List<RitualSetting>> {
        val result = AsyncResult<List<RitualSetting>>()

        userRemindersCollection
            .whereEqualTo("userCourseId", userCourseID)
            .get()
            .addOnFailureListener {
                result.postError(it)
            }
            .addOnSuccessListener { querySnapshot ->
                if (Utils.isEmpty(querySnapshot)) {
                    result.postValue(ArrayList())
                } else {
                    FirebaseResponseParserDeprecated.parseResponse<RitualSetting>(
                        querySnapshot,
                        RitualSetting::class.java
                    ).also {
                        result.postValue(it)
                    }
                }
            }
        return result
    }
}
