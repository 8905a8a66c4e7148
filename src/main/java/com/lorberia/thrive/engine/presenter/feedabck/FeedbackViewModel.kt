/*
 * Backs the feedback screen by turning the user's answers into a recorded InteractionResponse and
 * marking the rule COMPLETED. It also loads a reminder location for the user's first course into
 * dynamicData, marks the rule shown, and displays a custom thank-you toast. Dependencies are
 * lateinit and field-injected, so calling any method before injection throws
 * UninitializedPropertyAccessException.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.domain.usecase.ReminderService
import com.lorberia.thrive.domain.usecase.UserCourseService
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Answer
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionResponse
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService
import com.lorberia.thrive.engine.presenter.ui.PageUI
import javax.inject.Inject

class FeedbackViewModel @Inject constructor() : BaseViewModel() {

    /**
     * These are the choice labels showThankYouToast matches against; matching is exact and
     * case-sensitive.
     */
    companion object {
        const val YES = "Yes"
        const val NOT_MUCH = "Not Much"
        const val A_LOT = "A Lot"

    }

    @Inject
    lateinit var eventManager: IEventManager

    @Inject
    lateinit var interactionResponseService: InteractionResponseService

    @Inject
    lateinit var reminderService: ReminderService

    @Inject
    lateinit var userCourseService: UserCourseService

    /**
     * Posted by fetchRitualReminderData and keyed by PageUI.Dynamic values; only LOCATION is ever
     * set here.
     */
    private val _dynamicData = MutableLiveData<HashMap<String, String>>()
    val dynamicData: LiveData<HashMap<String, String>>
        get() = _dynamicData

    /**
     * Each map entry becomes one Answer holding the question text, the chosen label and all labels
     * the question offers, in choice order. For example, a question with choices A, B, C answered
     * with B gives Answer(question, "B", [A, B, C]). The response creation's result is not
     * observed; the returned Task is the rule update's.
     */
    fun submitSelection(data: Map<Question, Choice>, feedbackDetail: FeedbackDetail, uid: String): Task<Void?> {
        val answers = mutableListOf<Answer>()
        data.forEach { entry ->
            val ruleQuestion = entry.key
            val ruleChoice = entry.value
            val choices = mutableListOf<String>()
            // A question with null choices yields an empty label list.
            ruleQuestion.choices?.forEach {
                choices.add(it.label)
            }
            answers.add(Answer(ruleQuestion.question, ruleChoice.label, choices))
        }
        val interactionResponse = InteractionResponse(feedbackDetail.targetId, answers, uid, feedbackDetail.extras)
        interactionResponseService.createInteractionResponse(interactionResponse)
        return eventManager.updateUserRule(feedbackDetail.targetId, RuleStatus.COMPLETED, feedbackDetail.userRuleId)
    }

    fun fetchRitualReminderData(owner: LifecycleOwner) {
        // Only the first user course and its first reminder are used, and nothing is posted when
        // there are no courses. A course without reminders still posts an empty map. postValue
        // lets this run off the main thread.
        userCourseService.getUserCourseData().addOnSuccessListener(owner) {
            if (it.isNotEmpty()) {
                val userCourse = it[0]
                reminderService.getReminderByUserCourseID(userCourse.id).addOnSuccessListener(owner) {
                    val dynamicMap = hashMapOf<String, String>()

                    if (it.isNotEmpty()) {
                        dynamicMap[PageUI.Dynamic.LOCATION.value] =
                            it[0].location
                    }

                    _dynamicData.postValue(dynamicMap)
                }
            }
        }
    }

    /**
     * This only flags the rule as shown and does not change it to COMPLETED or CANCELLED.
     */
    fun updateUserRuleShown(feedbackDetail: FeedbackDetail): Task<Void?>? {
        return eventManager.updateUserRule(true, feedbackDetail.userRuleId)
    }

    fun showThankYouToast(activity: AppCompatActivity, choice: Choice) {
        // The toast is built on the application context from FacebookSdk, while its layout is
        // inflated with the activity's inflater and container.
        val toast = Toast(FacebookSdk.getApplicationContext())
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(
            R.layout.toast_feedback_thank_you,
            activity.findViewById(R.id.custom_toast_container)
        )
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        // "Yes" and "Not Much" share one message; "A Lot" and any unmatched label get the a-lot
        // message.
        val description: String = when (choice.label) {
            YES, NOT_MUCH -> {
                activity.resources.getString(R.string.thank_you_description_not_much_and_yes)
            }
            A_LOT -> {
                activity.resources.getString(R.string.thank_you_description_a_lot)
            }
            else -> {
                activity.resources.getString(R.string.thank_you_description_a_lot)
            }
        }
        tvDescription.text = description
        // The toast sits at the bottom of the screen, raised by a y offset of 40 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 40)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.show()
    }
}
