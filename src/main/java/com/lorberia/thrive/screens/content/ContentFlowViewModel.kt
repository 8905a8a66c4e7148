/*
 * Chains two store callbacks: fetchFlowData asks RewardStore for the rewards of the given
 * reference types and refills rewards and rewardsMap from the answer. Only after that does it ask
 * ContentStore for the content. The content answer is set on the LiveData that getContent exposes,
 * so observers see content only once both reward collections are ready for the same fetch.
 */
package com.lorberia.thrive.screens.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.game.Reward
import com.lorberia.thrive.store.content.ContentStore
import com.lorberia.thrive.store.game.RewardStore

/**
 * Loads what a task's content flow needs: first the rewards on offer for it (grouped by
 * GameUtil.processRewards into [rewardsMap]), then the flow content itself. [content] is set once,
 * to null when the task has no content.
 */
class ContentFlowViewModel : BaseViewModel() {

    private val content = MutableLiveData<Content?>()

    /**
     * Plain list, not observed; it is cleared and refilled on each reward answer, so read it only
     * after content has been posted.
     */
    val rewards: MutableList<Reward> = ArrayList()

    val rewardsMap: HashMap<String, List<Reward>> = HashMap()

    fun getContent(): LiveData<Content?> = content

    fun fetchFlowData(contentReferenceId: String, rewardReferenceTypeIds: List<String>) {
        RewardStore.getInstance().getRewardsByReferenceTypesIDs(rewardReferenceTypeIds,
            object : RewardStore.OnCompleteListener {
                override fun onComplete(reward: Reward?) {}

                override fun onRewardsFetch(rewardList: List<Reward>?) {
                    // Both collections are cleared first, so a repeated fetch or a null answer
                    // never leaves rewards from an earlier call.
                    rewards.clear()
                    rewardsMap.clear()
                    if (rewardList != null) {
                        rewards.addAll(rewardList)
                        GameUtil.processRewards(rewardList, rewardsMap)
                    }
                    // Content is fetched even when rewardList is null, so the screen still gets
                    // its content with no rewards.
                    fetchContent(contentReferenceId)
                }
            })
    }

    private fun fetchContent(contentReferenceId: String) {
        ContentStore.getInstance().getContentByReferenceID(contentReferenceId,
            object : ContentStore.OnCompleteListener {
                override fun onContentFetchedListener(userContent: Content?) {
                    content.value = userContent
                }

                override fun onCompleteListener() {}
            })
    }
}
