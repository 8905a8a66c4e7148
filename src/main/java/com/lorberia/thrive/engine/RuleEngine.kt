/*
 * Chooses which configured rule applies to an app event and keeps the user's per-rule records in
 * memory. Rules load only after remote config is fetched, and rules whose segment doesn't match
 * are dropped. User rules load separately for a uid, and any rule that already has a user rule is
 * removed from the candidates. The two loads can finish in either order, so each one strips the
 * candidates that the other has marked. Creating or updating a user rule goes through the service
 * first and changes local state only when the service reports success.
 */
package com.lorberia.thrive.engine

import android.util.Log
import com.lorberia.thrive.data.RepoException
import com.lorberia.thrive.engine.common.RuleCriteria
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.model.EventRecord
import com.lorberia.thrive.engine.domain.model.Rule
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.usecase.RuleService
import com.lorberia.thrive.engine.domain.usecase.UserRuleService
import com.lorberia.thrive.helpers.FirebaseConfigManager
import com.lorberia.thrive.helpers.Utils
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.min

/**
 * Dependencies are field-injected, so they must be set before any method runs.
 */
class RuleEngine @Inject constructor() {

    @Inject
    lateinit var configManager : FirebaseConfigManager

    @Inject
    lateinit var ruleService: RuleService

    @Inject
    lateinit var userRuleService: UserRuleService

    /**
     * Candidate rules that passed the segment filter and have no user rule yet.
     */
    private var rules = ArrayList<Rule>()
    /**
     * Ongoing user rules plus ones created in this session; always replaced with a new list
     * through plus or minus, never changed in place.
     */
    private var userRules: List<UserRule?> = ArrayList()
    /**
     * Every fetched user rule, whatever its status, used to remove its rule from the candidates.
     */
    private val allUserRules = HashSet<UserRule?>()

    fun loadAsync(){
        Log.d(TAG, "loadAsync(): Called")
        // Rules are loaded only after the fetch succeeds, because the segment check reads config
        // values.
        configManager.fetchAndActivate()
            .addOnSuccessListener {
                Log.d(TAG, "loadRules(): Calling")
                loadRules()
            }

    }

    private fun loadRules() {
        ruleService.getAllRule().addOnSuccessListener { it: List<Rule> ->
            Log.d(TAG, "loadRules: Got rules : ${it}")
            // Clearing first keeps a reload from adding duplicates.
            rules.clear()
            it.forEach {
                if (isRuleExistInSegment(it)){
                    rules.add(it)
                }else Log.d(TAG, "loadRules: No segment Found")
            }
            Log.d(TAG, "User rules for checking: $userRules")
            Log.d(TAG, "Rules Added: $rules")

            // If the user rules arrived first, their rules are stripped here.
            if (userRules.isNotEmpty()){
                userRules.forEach {
                    if (it != null) removeUserRule(it)
                    Log.d(TAG, "loadRules: AddingUserRules")
                    allUserRules.add(it)
                }
            }
            Log.d(TAG, "All userRules: $allUserRules")
            Log.d(TAG, "Rules After removing userRules: $rules")

        }.addOnFailureListener {

        }
    }

    fun isRuleSynced() : Boolean = rules.isNotEmpty()

    /**
     * A rule with no segment matches everyone; otherwise its segment must equal the string value
     * of some config segment key.
     */
    private fun isRuleExistInSegment(rule : Rule) : Boolean{
        if (rule.segment.isNullOrEmpty()) return true
        configManager.allSegmentKeys.forEach {
            val firebaseSegment = configManager.getString(it)
            if (rule.segment == firebaseSegment) return true
        }
        return false
    }

    fun loadAsync(uid: String) {
        // Resets the state left by any previous user.
        userRules = ArrayList()
        allUserRules.clear()
        // When rules are already loaded, reloading restores the ones stripped for an earlier user.
        if (isRuleSynced()) loadRules()
        userRuleService.getUserRules(uid).addOnSuccessListener {
            Log.d(TAG, "Rules before: $rules")
            Log.d(TAG, "UserRules recieved: $it")
            it.forEach {
                // The status is compared ignoring case. Only ongoing records become pending, but
                // every record removes its rule.
                if (it.status.equals(RuleStatus.ONGOING.status, true)) {
                    userRules = userRules.plus(it)
                }
                Log.d(TAG, "loadAsync: AddingUserRules")
                allUserRules.add(it)
                removeUserRule(it)
            }
            Log.d(TAG, "All userRules: $allUserRules")
            Log.d(TAG, "Rules after: $rules")
            Log.d("", "")

        }
    }

    // A rule that already has a user rule is no longer a candidate.
    private fun removeUserRule(userRule: UserRule) {
        // Only the first rule with a matching id (ignoring case) is removed; breaking right away
        // stops the loop from running over the changed list.
        for (rule in rules) {
            if (userRule.ruleId.equals(rule.id, true)) {
                rules.remove(rule)
                break
            }
        }
    }


     fun createUserRule(
        extras: String,
        ruleID: String,
        ruleStatus: RuleStatus,
        uid : String,
    ): Task<UserRule> {
        val rule = getRuleByID(ruleID)
        val task = Task<UserRule>()
        val calendar = Calendar.getInstance()
        // Caps expiry at 23:59 today. For example, a 2-hour rule triggered at 23:00 expires at
        // 23:59, not at 01:00.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        if (Utils.isNull(rule).not()) {
            val targetID = rule?.targetID!!
            val triggerTime = System.currentTimeMillis()
            val expiryTime =
                min(calendar.timeInMillis, System.currentTimeMillis() + rule.expiryTime!!)
            val status = ruleStatus.status
            val type = rule.type
            val userRule = UserRule(
                ruleID,
                targetID,
                triggerTime,
                expiryTime,
                false,
                status,
                uid,
                type,
                extras
            )
            // The rule leaves the candidates, so a second create for the same rule ID finds no
            // rule and fails.
            userRuleService.createUserRule(userRule).addOnSuccessListener {
                userRules = userRules.plus(it)
                removeUserRule(it)
                task.onSuccess(it)
            }
        } else task.onError(RepoException("Empty User Rule"))
        return task
    }

    fun updateUserRuleStatus(targetID : String, status: RuleStatus, userRuleID : String): Task<Void?> {
        val task = Task<Void?>()
        userRuleService.updateUserRuleStatus(userRuleID, status).addOnSuccessListener {
            // Once the status changes, the record is no longer pending.
            val userRule = getUserRuleByID(userRuleID)
            userRules = userRules.minus(userRule)
            task.onSuccess(null)
        }.addOnFailureListener {
            task.onError(it)
        }
        return task
    }

    fun updateUserRuleShown(shown: Boolean, userRuleID : String): Task<Void?> {
        val task = Task<Void?>()
        userRuleService.updateUserRuleShown(userRuleID ,shown).addOnSuccessListener {
            val userRule = getUserRuleByID(userRuleID)
            userRules = userRules.minus(userRule)
            // Replaces the record with a copy marked shown, and sets its id again on the copy.
            if (userRule != null) userRules = userRules.plus(
                userRule.copy(shown = true).apply { id = userRuleID })
            task.onSuccess(null)
        }.addOnFailureListener {
            task.onError(it)
        }
        return task
    }

    fun getApplicableRuleID(event: Event): String {
        Log.d(TAG, "getApplicableRuleID: userRules = ${allUserRules}");
        // Strips candidates that have user rules before matching. The first rule in list order
        // whose criteria hold wins, and an empty string means no match.
        allUserRules.forEach {
            it?: return@forEach
            removeUserRule(it)
        }
        rules.forEach {
            Log.d(TAG, "getApplicableRuleID: Rules during clause check = ${rules}");
            if (isCriteriaMet(event.events, it)) return it.id
        }
        return String()
    }

    fun getPendingApplicableTargetID(): UserRule? {
        // Newest first. An expired meditation record is marked shown in the background and
        // skipped. Any other record is returned unless it is both shown and expired, so an unshown
        // expired record still comes back.
        val sortedUserRules = userRules.sortedByDescending { it?.triggerTime }
        if (Utils.isNull(sortedUserRules).not()) Log.d(TAG, "getPendingApplicableTargetID: Sorted Rules: $sortedUserRules")
        sortedUserRules.forEach {
            if (it!!.extras.contains("MEDITATION") && System.currentTimeMillis() >= it.expiryTime) {
                updateUserRuleShown(true, it.id)
            } else if (!(it.shown && it.expiryTime <= System.currentTimeMillis())) {
                return it
            }
        }
        return null
    }

    private fun getRuleByID(ruleID : String) : Rule?{
        rules.forEach {
            if(it.id.equals(ruleID, true)) return it
        }
        return null
    }

    private fun getUserRuleByID(userRuleID : String) : UserRule?{
        userRules.forEach {
            if(it?.id.equals(userRuleID, true)) return it
        }
        return null
    }

    private fun isCriteriaMet(events: MutableMap<String, EventRecord>, rule : Rule): Boolean {
        // The expression is parsed again on each call and checked against the event records.
        val ruleCriteria = RuleCriteria(rule.expression)
        return ruleCriteria.isMet(events)
    }

    companion object{
        private val TAG = "RuleEngine"
    }

}
