/*
 * RewardHelper keeps the state of one finished task flow, set by init and setTaskEventType, and
 * turns it into persisted completion, rewards and game progress. giveReward marks the task and its
 * day complete and asks GameUtil to add rewards to the stored game session. It then sends those
 * rewards to UserRewardStore. When the store reports them updated, updateUserGameProgress merges
 * reward totals and synced streaks into the user's progress and posts a sticky RewardActivity
 * intent on the EventBus. Because this is a singleton object, each init overwrites the previous
 * flow's state, and the lateinit fields must be set before giveReward or the query methods run.
 */
package com.lorberia.thrive.helpers

import android.content.Context
import android.content.Intent
import com.lorberia.thrive.domain.usecase.CourseManager
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.models.course.Status
import com.lorberia.thrive.models.course.Task
import com.lorberia.thrive.models.course.TaskEventType
import com.lorberia.thrive.models.course.TaskType
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.Reward
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.screens.content.ContentFlowActivity
import com.lorberia.thrive.screens.reward.RewardActivity
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.game.UserRewardStore
import com.lorberia.thrive.store.ritual.ReminderStore
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels
import java.util.Date

object RewardHelper {
    private lateinit var selectedTask: Task
    private var userCourseId :String = ""
    private var startSectionNumber : Int = 0
    /**
     * Holds a private copy of the rewards per key, refilled on every init, so the caller's map is
     * not shared.
     */
    private val rewardsMap: HashMap<String, List<Reward>?> = hashMapOf()
    private lateinit var userCourse :UserCourse
    private lateinit var taskEventType: TaskEventType
    /**
     * Assigned only inside giveReward; the other methods dereference it with !! on the meditation
     * path, so giveReward must have run at least once in the process before them.
     */
    internal var sharedPrefManager: SharedPrefManager? = null
    /**
     * Evaluated once, when the object is first loaded, from Utils.getDefaultTree().
     */
    var treeUri: String = Utils.getDefaultTree().treeURI

    fun init(rewardsMap: Map<String, List<Reward>>,
             selectedTask: Task,
             userCourseId: String,
             userCourse :UserCourse,
             startSectionNumber: Int) {
        // Clearing before putAll drops keys from an earlier flow that the new map lacks.
        this.rewardsMap.clear()
        this.rewardsMap.putAll(rewardsMap)
        this.selectedTask = selectedTask
        this.userCourseId = userCourseId
        this.userCourse = userCourse
        this.startSectionNumber = startSectionNumber
    }

    fun setTaskEventType(taskEventType: TaskEventType) {
        this.taskEventType = taskEventType
    }

    /**
     * Must follow init and setTaskEventType, since it reads selectedTask, userCourse and
     * taskEventType.
     */
    fun giveReward(context: Context) {
        sharedPrefManager = SharedPrefManager.getInstance(context)

        val gameSession = sharedPrefManager!!.gameSession
        val userGameProgress = sharedPrefManager!!.userGameProgress


        // Runs before the rewards are computed, so the task status and day list are already
        // updated when GameUtil inspects the session.
        markTaskSuccessDayCompletion(context, startSectionNumber.toLong()) // mark task and day complete today
        // The flow-specific event type is checked first for bonus rewards, then the COMPLETION
        // event adds the regular task reward to the same session.
        GameUtil.giveReward(gameSession, taskEventType, rewardsMap) // check and give bonus rewards
        GameUtil.giveReward(gameSession, TaskEventType.COMPLETION, rewardsMap) // check and give task completion reward
        // The session is saved with its new rewards before the asynchronous store call, so they
        // survive in preferences even if the callback never arrives.
        sharedPrefManager!!.gameSession = gameSession

        // Flattens the session's reward map to its values, one entry per key.
        val userRewards: MutableList<UserReward> = mutableListOf()
        gameSession.userRewards.forEach {
            userRewards.add(it.value)
        }

        UserRewardStore.getInstance().create(userRewards, object : UserRewardStore.OnCompleteListener {
            override fun onComplete(userReward: UserReward) {

            }

            override fun onUserRewardsFetch(userRewards: List<UserReward>) {

            }

            override fun onUserRewardsUpdate(userRewards: List<UserReward>) {
                // Of the listener's callbacks, only this one does any work here.
                updateUserGameProgress(context, gameSession, userRewards, userGameProgress)

                // Resetting the session's rewards after the progress update was started keeps the
                // next flow from resending them.
                gameSession.userRewards = hashMapOf()
                sharedPrefManager?.gameSession = gameSession
            }

            override fun onUserRewardFetch(userReward: UserReward) {

            }
        })

        // Runs right away, without waiting for the store callbacks.
        trackFlowEvent(context, ContentFlowActivity.ANALYTICS_EVENT_FLOW_COMPLETED)
    }

    /**
     * Reads userCourseSection.id without a null check, so it expects the task to still be linked
     * to its section.
     */
    fun markTaskCompletion(context: Context) {
        val oldSectionId = selectedTask.userCourseSection.id

        // The section link is cleared while the previous id is passed along to the store.
        selectedTask.userCourseSection = null
        selectedTask.status = Status.COMPLETE
        selectedTask.completedAt = System.currentTimeMillis()
        UserCourseStore.getInstance().updateUserCourseTaskStatus(userCourseId, selectedTask, oldSectionId)

        //if task is meditate then set ritual that day to true so that a notification is not sent after completing morning ritual
        if (selectedTask.taskType == TaskType.MEDITATION) {
            sharedPrefManager!!.setBoolean(context, sharedPrefManager!!.getRitualID(context), true)
        }
    }

    /**
     * Same day-completion logic as markTaskSuccessDayCompletion, but it persists through
     * updateUserCourseCompletionStatus.
     */
    private fun markDayCompletion(context: Context, sectionNumber: Long) {
        val userCourseStore = UserCourseStore.getInstance()
        val dayNumber = CourseManager.getDayNumberFromSectionNumber(sectionNumber, userCourse)
        // When the course already has a list, this is that same list object, so the sort below
        // reorders it in place.
        val dayCompletionList : MutableList<Int> = userCourse.dayCompletionList ?: mutableListOf()

        //mark entry of day completed locally
        dayCompletionList.sort()

        if (selectedTask.taskType == TaskType.MEDITATION) {
            if (!dayCompletionList.contains(dayNumber)) { // if day is not marked yet, track new completion
                dayCompletionList.add(dayNumber)
                dayCompletionList.sort()
                userCourse.dayCompletionList = dayCompletionList
                //update data
                userCourseStore.updateUserCourseCompletionStatus(userCourse.id, dayNumber)
                updateRemainder()
            }

            removeNotifications(context)
        }
    }

    /**
     * Marks the task complete and, for meditation tasks, records the day and persists both through
     * one store call.
     */
    private fun markTaskSuccessDayCompletion(context: Context, sectionNumber: Long) {
        // Because the section is set to null just below, a second call for the same task finds
        // null and does nothing.
        if(selectedTask.userCourseSection != null) {
            val oldSectionId = selectedTask.userCourseSection.id

            selectedTask.userCourseSection = null
            selectedTask.status = Status.COMPLETE
            selectedTask.completedAt = System.currentTimeMillis()

            //if task is meditate then set ritual that day to true so that a notification is not sent after completing morning ritual
            if (selectedTask.taskType == TaskType.MEDITATION) {
                sharedPrefManager!!.setBoolean(context, sharedPrefManager!!.getRitualID(context), true)
            }
            val userCourseStore = UserCourseStore.getInstance()
            // Maps the flow's start section number to a course day through CourseManager.
            val dayNumber = CourseManager.getDayNumberFromSectionNumber(sectionNumber, userCourse)
            val dayCompletionList: MutableList<Int> = userCourse.dayCompletionList ?: mutableListOf()

            //mark entry of day completed locally
            dayCompletionList.sort()

            // The store is called only in this meditation branch, and only for a day not yet
            // listed. For example, with the list [1, 3], day 3 is skipped and day 4 gives [1, 3,
            // 4].
            if (selectedTask.taskType == TaskType.MEDITATION) {
                if (!dayCompletionList.contains(dayNumber)) { // if day is not marked yet, track new completion
                    dayCompletionList.add(dayNumber)
                    dayCompletionList.sort()
                    userCourse.dayCompletionList = dayCompletionList
                    //update data
                    userCourseStore.updateUserCourseCompletion(
                        userCourse.id,
                        selectedTask, oldSectionId, dayNumber
                    )

                    updateRemainder()
                }

                // Reminder notifications are cleared for every meditation completion, even when
                // the day was already marked.
                removeNotifications(context)
            }
        }
    }

    /**
     * Turns a temporarily disabled ritual reminder back on and records today's offset; it does
     * nothing when no ritual setting is stored.
     */
    private fun updateRemainder() {
        //enable notification for next day update remainder with data
        val reminderStore = ReminderStore.getInstance()
        val ritualSetting: RitualSetting? = reminderStore.ritualSetting
        if(ritualSetting != null) {
            ritualSetting.isNotificationDisabledTemp = false
            ritualSetting.lastToggleOffset = getTodaysOffset()
            reminderStore.updateReminder(ritualSetting) {
            }
        }
    }

    /**
     * Returns how many days have passed since the store's course start date, using
     * Utils.zerothHourDaysBetween, or 0 when there is no start date. It reads UserCourseStore's
     * course, not the userCourse field, and throws if the store has none.
     */
    private fun getTodaysOffset(): Long {
        val offset: Long
        val today = Date()
        val userCourse = UserCourseStore.getInstance().userCourse
        //get date difference
        if (userCourse!!.startDate != null) {
            offset = Utils.zerothHourDaysBetween(userCourse.startDate.toDate(), today)
        } else {
            offset = 0
        }
        return offset
    }

    /**
     * Dismisses the three ritual reminder notifications: before time, on time and after time.
     */
    private fun removeNotifications(context: Context) {
        AtomNotificationManager.removeNotification(context, AtomNotificationManager.NOTIFICATION_ID_RITUAL_REMINDER_BEFORE_TIME)
        AtomNotificationManager.removeNotification(context, AtomNotificationManager.NOTIFICATION_ID_RITUAL_REMINDER)
        AtomNotificationManager.removeNotification(context, AtomNotificationManager.NOTIFICATION_ID_RITUAL_REMINDER_AFTER_TIME)
    }

    /**
     * Combines the new rewards with stored totals and sends them, together with the synced
     * streaks, to UserGameProgressStore.
     */
    internal fun updateUserGameProgress(context: Context, gameSession: GameSession, userRewards: List<UserReward>, userGameProgress: UserGameProgress) {
        val rewardTypeQuantitiesMap = populateRewardTypeQuantitiesMap(userRewards, userGameProgress)
        val userStreaks = getUserStreaks(gameSession)

        UserGameProgressStore.getInstance().updateUserRewardsAndStreaks(rewardTypeQuantitiesMap, userGameProgress, userStreaks, object: UserGameProgressStore.OnCompleteListener {
            override fun onUserGameProgressFetch(userGameProgress: UserGameProgress) {

            }

            override fun onRewardsUpdateComplete(rewardTypeQuantitiesMap: MutableMap<String, Long>) {

            }

            override fun onRewardUpdateComplete(updatedRewardQty: Long, userReward: UserReward) {

            }

            override fun onLevelUpdateComplete(levelNumber: Int) {

            }

            override fun onComplete() {

            }

            // Only this callback acts. It copies the store's returned totals and streaks over the
            // local progress, keeping keys the store did not return.
            override fun onRewardsStreaksUpdateComplete(rewardTypeQuantitiesMap: MutableMap<String, Long>, streakMap: MutableMap<String, UserStreak>) {
                // Missing maps are created first so the indexed writes below have a target.
                if (userGameProgress.rewardQty == null)
                    userGameProgress.rewardQty = hashMapOf()

                if (userGameProgress.userStreaks == null)
                    userGameProgress.userStreaks = hashMapOf()

                for ((key, value) in rewardTypeQuantitiesMap) {
                    userGameProgress.rewardQty[key] = value
                }

                for ((key1, value1) in streakMap) {
                    userGameProgress.userStreaks[key1] = value1
                }

                sharedPrefManager?.userGameProgress = userGameProgress

                val intent = getRewardIntent(context, userRewards)
                // Posting it sticky lets a subscriber that registers later still receive this
                // reward intent.
                EventBus.getDefault().postSticky(intent);

            }

            override fun onRewardStreakUpdateComplete(rewardTypeQuantitiesMap: MutableMap<String, Long>, userStreak: UserStreak) {

            }
        })
    }

    /**
     * Bundles the rewards, the task, the course and its id, the start section number and the task
     * rank, which RewardActivity and ContentFlowActivity read by their keys.
     */
    internal fun getRewardIntent(context: Context, userRewards: List<UserReward>): Intent {
        val intent = Intent(context, RewardActivity::class.java)

        intent.putExtra(RewardActivity.KEY_INTENT_USER_REWARDS, Parcels.wrap(userRewards))
        intent.putExtra(RewardActivity.KEY_INTENT_TASK, Parcels.wrap<Task>(selectedTask))
        intent.putExtra(RewardActivity.KEY_INTENT_USER_COURSE_ID, userCourseId)
        intent.putExtra(RewardActivity.KEY_INTENT_USER_COURSE, Parcels.wrap<UserCourse>(userCourse))
        intent.putExtra(ContentFlowActivity.KEY_INTENT_START_SECTION_NUMBER, startSectionNumber)
        intent.putExtra(ContentFlowActivity.KEY_INTENT_SELECTED_TASK_RANK, selectedTask.rank)

        return intent
    }

    /**
     * In the game flow the answer is always false. Otherwise a meditation task counts as done when
     * its day is in the completion list, and any other task counts as done when its status is
     * COMPLETE.
     */
    fun isDayCompletionMarked(userFlow: String?): Boolean {
        return when {
            "meditate to grow" == userFlow ->
                false
            else -> {
                val dayNumber = CourseManager.getDayNumberFromSectionNumber(startSectionNumber.toLong(), userCourse)
                val dayCompletionList = userCourse.dayCompletionList

                if (selectedTask.taskType == TaskType.MEDITATION) {
                    if (!Utils.isNull(dayCompletionList) && dayCompletionList.contains(dayNumber)) { // day already marked
                        return true
                    } else {
                        return false
                    }
                } else {
                    if (Status.COMPLETE == selectedTask.status) {
                        return true
                    } else {
                        return false
                    }
                }
            }
        }
    }

    fun isFlowInitiatedFromGame(userFlow: String?): Boolean {
        return "meditate to grow" == userFlow
    }

    /**
     * Sums quantities per reward type, then adds the stored totals. For example, rewards A:5, A:2
     * and B:1 with stored {A:10, C:4} give {A:17, B:1, C:4}.
     */
    private fun populateRewardTypeQuantitiesMap(userRewards: List<UserReward>, userGameProgress: UserGameProgress): HashMap<String, Long> {
        val rewardTypeQuantitiesMap = HashMap<String, Long>()
        for (userReward in userRewards) {
            val oldTotal = if (rewardTypeQuantitiesMap.containsKey(userReward.rewardType.toString())) {
                rewardTypeQuantitiesMap[userReward.rewardType.toString()]
            } else
                0L
            rewardTypeQuantitiesMap.put(userReward.rewardType.toString(), oldTotal!! + userReward.quantity)
        }

        if (!Utils.isEmpty(userGameProgress.rewardQty)) {
            for ((key, value) in userGameProgress.rewardQty) {

                val oldTotal = if (rewardTypeQuantitiesMap.containsKey(key)) {
                    rewardTypeQuantitiesMap[key]
                } else
                    0L
                rewardTypeQuantitiesMap.put(key, oldTotal!! + value)
            }
        }

        return rewardTypeQuantitiesMap
    }

    /**
     * Keeps only streaks whose isSyncToServer flag is true; a null flag counts as false.
     */
    private fun getUserStreaks(gameSession: GameSession): MutableMap<String, UserStreak> {
        val userStreaks: MutableMap<String, UserStreak> = hashMapOf()

        if(!Utils.isEmpty(gameSession.streakCount)) {
            for ((key, userStreak) in gameSession.streakCount) {

                if(userStreak.isSyncToServer != null && userStreak.isSyncToServer == true) {
                    userStreaks[key] = userStreak
                }

            }
        }

        return userStreaks
    }

    /**
     * Any exception while collecting the properties or tracking is swallowed, so analytics cannot
     * interrupt the reward flow.
     */
    private fun trackFlowEvent(context: Context, event: String) {
        try {
            val contentProperties: MutableMap<String, Any> = HashMap()
            contentProperties["Section Rank"] = selectedTask.rank
            // Keeps the part of the enum name before the first underscore, so a name like FOO_BAR
            // is sent as FOO.
            contentProperties["Task Type"] = selectedTask.taskType.name.split("_").toTypedArray()[0]
            contentProperties["Task Title"] = selectedTask.title
            // This is the start section number, not the day derived by CourseManager.
            contentProperties["Day Number"] = startSectionNumber


            AnalyticsManager.track(context, event, contentProperties)
        } catch (e: Exception) {
        }
    }
}
