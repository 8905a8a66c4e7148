/*
 * Turns tracked app events into interactions shown to the user. init or init(uid) sets the user
 * ID, loads rules into RuleEngine and caches the user's event data from EventService. trackEvent
 * then records an event against that cache and asks RuleEngine for an applicable rule. For a
 * matching rule it stores a UserRule with status ONGOING and builds a Presenter for it through
 * PresenterBuilder. trackEventAndLaunchInteraction chains on that result to launch the presenter.
 * An init call must come first: until event data has loaded, trackEvent returns its task without
 * completing it.
 */
package com.lorberia.thrive.engine

import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.lorberia.thrive.data.RepoException
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.model.EventRecord
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.usecase.EventService
import com.lorberia.thrive.engine.domain.usecase.UIDService
import com.lorberia.thrive.engine.presenter.Presenter
import com.lorberia.thrive.engine.presenter.PresenterBuilder
import com.lorberia.thrive.engine.presenter.PresenterStatus
import com.lorberia.thrive.helpers.Utils

import javax.inject.Inject

import org.json.JSONObject

class EventManager @Inject constructor(private val eventService: EventService,
                                       private val ruleEngine: RuleEngine,
                                       private val presenterBuilder: PresenterBuilder,
                                       private val uidService: UIDService
) : IEventManager {


    /**
     * Cached copy of the user's event data. It stays null until loadAsync succeeds and is replaced
     * by each successful updateEventData result.
     */
    private var event: Event? = null
    /**
     * Set by init(uid), or by init() from the stored UID. Reading it before either has set it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var uid: String

    private val TAG = "EventManager"

    override fun init() {
        Log.d(TAG, "init(): Called")
        presenterBuilder.init()
        ruleEngine.loadAsync()
        // With no stored UID, only the presenter builder and the general rule load run, so event
        // stays null and trackEvent does nothing.
        var uid = uidService.getUID()
        uid?.let {
            this.uid = it
            loadAsync()
        }
    }

    override fun init(uid: String) {
        Log.d(TAG, "init(uid): Called from HOME")

        this.uid = uid

        var storedUid = uidService.getUID()
        // While rules are unsynced, the UID is stored first so that init() reads it back through
        // uidService and loads event data for it.
        if (isRequiredSyncAfterLogin()) {
            //set uid
            uidService.addUID(this.uid)
            init()
        } else {
            // Same user as the stored session with rules already synced: nothing is reloaded.
            if (storedUid == this.uid) {
                //Same as Old Session
                return
            } else {
                //Trigger SYNC
                //set new uid
                uidService.addUID(this.uid)
                // Different user: the new UID is stored and the event data and rules are reloaded,
                // but presenterBuilder.init is not run again.
                loadAsync()
            }
        }
    }

    private fun isRequiredSyncAfterLogin(): Boolean {
        //Sync is required while the rule engine has not synced its rules yet
        return if (!ruleEngine.isRuleSynced()) {
            true;
        } else false
    }

    /**
     * Fetches event data for uid. On a RepoException it creates a fresh record, but only for a
     * non-empty uid. Other failures leave event unchanged. The rule load starts without waiting
     * for the event request, and exceptions thrown while starting either call are swallowed.
     */
    private fun loadAsync() {
        //Get Latest event data
        try {
            eventService.getEventDataByUID(uid)
                    .addOnSuccessListener { event ->
                        this.event = event
                    }
                    .addOnFailureListener {
                        if (it is RepoException)
                            if (uid.length > 0) {
                                eventService.createEventData(uid)
                                        .addOnSuccessListener { event ->
                                            this.event = event
                                        }
                            }
                    }
            //load Rule Engine
            ruleEngine.loadAsync(uid)
        } catch (e: Exception) {
        }
    }

    /**
     * Links the new UserRule to the current uid.
     */
    private fun addUserRule(extras: String, ruleID: String, status: RuleStatus): Task<UserRule> {
        return ruleEngine.createUserRule(extras, ruleID, status, uid)
    }


    override fun updateUserRule(targetID: String, status: RuleStatus, userRuleID: String): Task<Void?> {
        return ruleEngine.updateUserRuleStatus(targetID, status, userRuleID)
    }

    override fun updateUserRule(shown: Boolean, userRuleID: String): Task<Void?> {
        return ruleEngine.updateUserRuleShown(shown, userRuleID)
    }

    override fun getPendingInteraction(): Presenter? {
        var userRule: UserRule? = ruleEngine.getPendingApplicableTargetID()
        Log.d(TAG, "getPendingInteraction: user Rule : " + userRule)
        // Returns null when no rule is pending or the pending rule has an empty targetID.
        if (Utils.isNull(userRule) || TextUtils.isEmpty(userRule?.targetID))
            return null

        var userFeedBack: FeedbackDetail? = null
        var presenter: Presenter? = null
        userRule?.targetID?.let {
            userFeedBack = FeedbackDetail(userRule!!.id, it, userRule.extras)
            // Still null if the builder has no presenter for this target.
            presenter = presenterBuilder.getPresenter(userFeedBack!!, this)
        }
        if (presenter != null)
            return presenter
        return null
    }

    override fun trackEvent(eventLabel: String): Task<Presenter> {
        val task = Task<Presenter>()
        Log.d("EventManager", "trackEvent Initial: "+eventLabel)

        // Returns the task without calling onSuccess or onError on it.
        if (event == null) {
            return task;
        }

        Log.d("EventManager", "trackEvent Initial1: "+eventLabel)

        eventService.updateEventData(eventLabel, event!!).addOnSuccessListener {
            this.event = it
            Log.d(TAG, "trackEvent: Event = " + it)
            // The rule is chosen from the updated event data, so counts include this occurrence.
            var ruleId = ruleEngine.getApplicableRuleID(it)
            if (TextUtils.isEmpty(ruleId)) {
                task.onError(Exception("Rule Id is empty"))
                return@addOnSuccessListener
            } else {
                Log.d("EventManager", "trackEvent: " + eventLabel)
                // The extras JSON is built after event was replaced, so eventCount reflects the
                // updated record.
                addUserRule(getEventDetail(eventLabel), ruleId, RuleStatus.ONGOING).addOnSuccessListener { rule ->
                    if (!Utils.isNull(rule)) {
                        // If the builder returns null, the task is left without success or error.
                        var presenter = presenterBuilder.getPresenter(FeedbackDetail(rule.id, rule.targetID, rule.extras), this);
                            presenter?.let {
                                task.onSuccess(it)
                            }
                    }
                }
            }
        }
        return task
    }

    private fun getEventDetail(eventLabel: String?): String {
        var eventDetail = JSONObject()
        eventDetail.put("eventName", eventLabel)

        // Example: label "open" recorded 3 times gives {"eventName":"open","eventCount":3}. An
        // unseen label gives only eventName. Requires event to be non-null.
        if (event!!.events.containsKey(eventLabel)) {
            (event!!.events[eventLabel] as EventRecord?)?.count?.let { eventDetail.put("eventCount", it) }
        }

        return eventDetail.toString()
    }

    override fun trackEventAndLaunchInteraction(eventLabel: String, activity: AppCompatActivity): com.lorberia.thrive.engine.common.Task<PresenterStatus> {
        var task = com.lorberia.thrive.engine.common.Task<PresenterStatus>();
        trackEvent(eventLabel).addOnSuccessListener {
            // The launch receives the same task, and SHOWN is reported right after launchActivity
            // returns.
            it.launchActivity(activity, task)
            return@addOnSuccessListener task.onSuccess(PresenterStatus.SHOWN)

        }
                .addOnFailureListener {
                    // Errors from trackEvent, such as an empty rule ID, are forwarded to the
                    // caller's task.
                    task.onError(it)
                }

        return task

    }

    override fun clearUID() {
        // Only the stored UID is removed. The in-memory uid and event stay set until the next
        // init.
        uidService.removeUID()
    }

    override fun getUID(): String {
        return uid
    }


}
