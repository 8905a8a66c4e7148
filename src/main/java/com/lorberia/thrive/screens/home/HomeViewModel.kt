/*
 * Holds the home screen's state in LiveData and plain fields, and passes most work to injected
 * services that return AsyncResult handles for the caller to observe. init(intent) should run
 * first: it fills userCourse, the restart flag, trees and the start section from the launching
 * Intent. Several later calls read userCourse.value, userGameProgress.value or goal, so those must
 * be set before use. Small values such as the user name and the mascot's last-closed time go
 * through mPreferenceUtils. prefetchImages warms Glide's cache for a piece of content's remote
 * images.
 */
package com.lorberia.thrive.screens.home

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.common.ui.content.fragment.ContentFragmentManager
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.domain.usecase.GoalService
import com.lorberia.thrive.domain.usecase.LevelService
import com.lorberia.thrive.domain.usecase.MascotConfigService
import com.lorberia.thrive.domain.usecase.MascotProgressService
import com.lorberia.thrive.domain.usecase.OnBoardingConfigService
import com.lorberia.thrive.domain.usecase.OnBoardingTreeService
import com.lorberia.thrive.domain.usecase.OnBoardingUserProgressService
import com.lorberia.thrive.domain.usecase.ReminderService
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.domain.usecase.UserCourseService
import com.lorberia.thrive.domain.usecase.UserGameItemService
import com.lorberia.thrive.domain.usecase.UserGameProgressService
import com.lorberia.thrive.domain.usecase.UserRewardService
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.course.UserCourse
import com.lorberia.thrive.models.course.UserCourseSection
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.forest.UserGameItems
import com.lorberia.thrive.models.game.Goal
import com.lorberia.thrive.models.game.GoalType
import com.lorberia.thrive.models.game.Level
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.maff.MascotData
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.store.content.ContentStore

import java.util.Date

import javax.inject.Inject

import org.parceler.Parcels

class HomeViewModel @Inject constructor() : BaseViewModel() {

    /**
     * One shared store from getInstance, used only by prefetchImages to look up content by
     * reference id.
     */
    val contentStore: ContentStore = ContentStore.getInstance()

    @Inject
    lateinit var levelService: LevelService

    @Inject
    lateinit var userCourseService: UserCourseService

    @Inject
    lateinit var gameProgressService: UserGameProgressService

    @Inject
    lateinit var userRewardService: UserRewardService

    @Inject
    lateinit var reminderService: ReminderService

    @Inject
    lateinit var goalService: GoalService

    @Inject
    lateinit var userGameItemsService: UserGameItemService

    @Inject
    lateinit var shopService: ShopService

    @Inject
    lateinit var mascotConfigService: MascotConfigService

    @Inject
    lateinit var mascotProgressService: MascotProgressService

    @Inject
    lateinit var onBoardingUserProgressService: OnBoardingUserProgressService

    @Inject
    lateinit var onBoardingTreeService: OnBoardingTreeService

    @Inject
    lateinit var onBoardingConfigService: OnBoardingConfigService


    /**
     * Filled by init from the Intent; fetchUserCourseSection, isRitualSetupComplete and
     * fetchRitualReminderData all key off its id.
     */
    var userCourse = MutableLiveData<UserCourse>()
    /**
     * Set only by fetchRitualReminderData. Null means no reminder exists for the current course.
     */
    var ritualSetting = MutableLiveData<RitualSetting>()
    /**
     * Written with postValue in updateUserGameProgress, so the value can land after that call
     * returns. getUserGameItems and saveUserGameItems force-unwrap it and throw if it is still
     * unset.
     */
    val userGameProgress = MutableLiveData<UserGameProgress>()
    val userGameItemList = MutableLiveData<List<Tree>>()
    val level = MutableLiveData<Level>()
    /**
     * Stays false when the launching Intent lacks the restart extra.
     */
    var isCourseRestarted = false
    /**
     * -1 means the Intent named no start section.
     */
    var sectionNumber = -1
    /**
     * Set from outside this class. While it is null, fetchUserRewardsForToday queries with a null
     * reward type and fetchUserDailyReward throws.
     */
    var goal: Goal? = null
    /**
     * Defaults to the home tab's menu item id.
     */
    var currentSelectedTab = R.id.action_home

    var isGameHeaderVisible: Boolean = true

    /**
     * Trees handed over by the Intent. showTreeDialog is true only when this is non-null and
     * non-empty.
     */
    var trees: List<Tree>? = null

    var displayBatch = false


    /**
     * An existing userCourse survives when the extra is absent, but trees is always overwritten
     * and may become null.
     */
    fun init(intent: Intent) {
        // The extra is a Parceler wrapper, so it is unwrapped back into a UserCourse.
        val intentUserCourse = Parcels.unwrap<UserCourse>(intent.getParcelableExtra(KEY_INTENT_USER_COURSE))
        if (!Utils.isNull(intentUserCourse)) {
            this.userCourse.value = intentUserCourse
        }
        isCourseRestarted = intent.getBooleanExtra(KEY_INTENT_COURSE_RESTART, false)
        trees = Parcels.unwrap(intent.getParcelableExtra(KEY_INTENT_TREES))
        Log.d("HMV", "init: " + trees)
        sectionNumber = intent.getIntExtra(KEY_INTENT_START_SECTION_NUMBER, -1)
    }

    fun fetchUserCourse(): AsyncResult<List<UserCourse>> {
        return userCourseService.getUserCourseData()
    }

    fun processTreePlantation(owner: LifecycleOwner, userGameProgress: UserGameProgress): AsyncResult<List<Tree>> {
        return shopService.processQueueTree(owner, userGameProgress.id)
    }

    fun fetchUserGameProgressData(): AsyncResult<UserGameProgress> {
        return gameProgressService.getUserGameProgress()
    }

    fun fetchUserCourseSection(sectionNumber: Int): AsyncResult<List<UserCourseSection>> {
        // Passes a null course id when init found no course.
        return userCourseService.getUserCourseSection(userCourse.value?.id, sectionNumber)
    }

    fun isValidCurrentUserLevel(): Boolean {
        // Compares the current level and progress LiveData values; either may still be null here.
        return GameUtil.isCurrentLevelUpdated(level.value, userGameProgress.value)
    }

    fun updateUserLevel(levelNumber: Int, levelID: String, userGameProgressID: String?): AsyncResult<EmptyModel> {
        return gameProgressService.updateUserLevel(levelNumber, levelID, userGameProgressID)
    }

    fun isValidUserCourse(): Boolean {
        return userCourse.value != null
    }

    fun isRitualSetupComplete(): Boolean {
        // The reminder counts as set up only if it belongs to the current course. For example, a
        // setting with userCourseId "c1" fails the check once the course id is "c2".
        return (ritualSetting.value != null) && (ritualSetting.value!!.userCourseId == userCourse.value?.id)
    }

    fun showTreeDialog(): Boolean {
        return trees != null && !Utils.isEmpty(trees)
    }

    /**
     * Does nothing without a course. The listener is bound to owner's lifecycle, so a destroyed
     * screen gets no callback.
     */
    fun fetchRitualReminderData(owner: LifecycleOwner) {
        if (isValidUserCourse()) {
            reminderService.getReminderByUserCourseID(userCourse.value?.id)
                    .addOnSuccessListener(owner) { ritualSettingList ->
                        if (!ritualSettingList.isEmpty())
                            // Only the first setting is used. An empty list posts null, which
                            // clears any setting left from an earlier course.
                            ritualSetting.postValue(ritualSettingList[0])
                        else
                            ritualSetting.postValue(null)
                    }
        }

    }

    fun updateUserGameProgress(userGameProgress: UserGameProgress) {
        this.userGameProgress.postValue(userGameProgress)
    }

    fun fetchLevelInformation(currentXPRewardQty: Long): AsyncResult<Level> {
        return levelService.getLevelInformationByRewardQty(currentXPRewardQty)
    }

    fun fetchGoalData(type: GoalType): AsyncResult<List<Goal>> {
        return goalService.getGoalByType(type)
    }

    fun fetchUserRewardsForToday(): AsyncResult<List<UserReward>> {
        // Date() is the current moment, so "today" follows the device clock.
        return userRewardService.getRewardsByDateType(Date(), goal?.targetRewardType)
    }

    fun fetchUserDailyReward(): AsyncResult<List<UserReward>> {
        // Requires goal to be non-null and filters to GOAL completion rewards dated now.
        return userRewardService.getRewardByReferenceIDDateType(goal!!.id, RewardReferenceType.GOAL, RewardEventType.COMPLETION, Date())
    }

    fun getUserGameItems(): AsyncResult<UserGameItems> {
        // Precondition: userGameProgress must already hold a value, since its id keys the lookup.
        return userGameItemsService.getById(userGameProgress.value!!.id)
    }

    fun saveUserGameItems(gameItems: List<GameItem>): AsyncResult<EmptyModel> {
        // Replaces the stored items for the same progress id that getUserGameItems reads.
        return userGameItemsService.updateUserGameItems(userGameProgress.value!!.id, gameItems)
    }

    fun getUserName(): String {
        return mPreferenceUtils.userName
    }

    fun getMascotData(): AsyncResult<List<MascotData>> {
        return mascotConfigService.get()
    }

    fun getMascotProgress(): AsyncResult<Int> {
        return mascotProgressService.get()
    }

    fun setMascotLastClosed(date: Date) {
        // Stored as epoch milliseconds; getMascotLastClosed returns the same number.
        mPreferenceUtils.maffMascotLastClosed = date.time
    }

    fun getMascotLastClosed(): Long {
        return mPreferenceUtils.maffMascotLastClosed
    }

    fun getOnBoardingUserProgress(): AsyncResult<Int> {
        return onBoardingUserProgressService.getUserProgress()
    }

    fun updateOnBoardingUserProgress(progress: Int): AsyncResult<Int> {
        return onBoardingUserProgressService.setUserProgress(progress)
    }

    fun getOnBoardingTree(): AsyncResult<Tree> {
        return onBoardingTreeService.getOnBoardingTree()
    }

    fun setOnBoardingTree(tree: Tree): AsyncResult<Tree> {
        return onBoardingTreeService.setOnBoardingTree(tree)
    }

    fun clearOnBoardingTree(): AsyncResult<Tree> {
        return onBoardingTreeService.clearOnBoardingTree()
    }

    /**
     * Looks up content by reference id, extracts its image map and starts a background cache
     * download for each image that is not bundled. The method returns before any download
     * finishes.
     */
    fun prefetchImages(context: Context, id: String) {
        contentStore.getContentByReferenceID(id, object : ContentStore.OnCompleteListener {

            override fun onContentFetchedListener(content: Content?) {
                content?.let {
                    // Only the map's values, the image names, are used; the keys serve only for
                    // ordering.
                    val map = ContentFragmentManager.getImageData(it.content)
                    // shortest keys first, ties broken alphabetically
                    val byLength = compareBy<String> { it.length }
                    // Sorts keys by length, then alphabetically. Keys "b", "aa", "a" are visited
                    // as "a", "b", "aa", which sets the order the preload requests are issued.
                    val comparator = byLength.thenComparing(naturalOrder())
                    for ((_, value) in map.toSortedMap(comparator)) {
                        // Images shipped as drawables are skipped, so only remote assets are
                        // fetched.
                        if (!Utils.isDrawableAvailable(context, value)) {
                            val url = Utils.getAssetsUrl(context, value)
                            // preload() fills Glide's cache with no view target.
                            // DiskCacheStrategy.ALL keeps the file on disk for later displays, and
                            // IMMEDIATE priority puts these loads ahead of others.
                            Glide.with(context)
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.IMMEDIATE)
                                    .preload()
                        }
                    }
                }
            }

            // Completion triggers nothing; all prefetching happens in onContentFetchedListener.
            override fun onCompleteListener() {

            }

        })
    }


    /**
     * Extra names that init reads from the launching Intent. A sender must use these exact
     * strings, or the values fall back to their defaults.
     */
    companion object {
        const val KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE"
        const val KEY_INTENT_COURSE_RESTART = "INTENT_COURSE_RESTART"
        const val KEY_INTENT_TREES = "INTENT_TREES"
        const val KEY_INTENT_START_SECTION_NUMBER = "startSectionNumber"
    }
}
