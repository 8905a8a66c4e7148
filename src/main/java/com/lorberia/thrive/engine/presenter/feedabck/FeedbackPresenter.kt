/*
 * Presents feedback for a user rule either as a full-screen FeedbackActivity or as a tile inserted
 * into a container. Both paths hand the same template, detail and event-manager UID to their
 * target. updateStatus marks the rule as shown through the event manager.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lorberia.thrive.R
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.BasePresenter
import com.lorberia.thrive.engine.presenter.PresenterStatus
import org.parceler.Parcels

/**
 * A presenter to show a feedback screen.
 */
class FeedbackPresenter(private val interactionTemplate: InteractionTemplate,
                        private val feedbackDetail: FeedbackDetail,
                        private val eventManager: IEventManager) : BasePresenter() {
    override fun showDialog(context: AppCompatActivity) {

    }

    /**
     * The template and detail are Parceler-wrapped so they can travel as intent extras. SHOWN is
     * reported as soon as startActivity returns, so the callback does not wait for the screen to
     * appear or close. This launch differs from the tile's launch only in the "from" value,
     * "postHabit" here versus "tile".
     */
    override fun launchActivity(context: AppCompatActivity, callback: Task<PresenterStatus>) {
        val feedbackIntent = Intent(context, FeedbackActivity::class.java)
        feedbackIntent.putExtra("template", Parcels.wrap(interactionTemplate))
        feedbackIntent.putExtra("feedback_detail", Parcels.wrap(feedbackDetail))
        feedbackIntent.putExtra("uid", eventManager.getUID())
        feedbackIntent.putExtra("from", "postHabit")
        context.startActivity(feedbackIntent);
        callback.onSuccess(PresenterStatus.SHOWN)
    }

    fun getDetail(): FeedbackDetail {
        return feedbackDetail
    }

    /**
     * Any child with id tile_view is removed before a new tile is built. The returned Task belongs
     * to the new tile. If the template has no questions, the tile adds nothing and never completes
     * that Task.
     */
    override fun addViewTile(viewGroup: ViewGroup): Task<PresenterStatus> {
        val previousView = viewGroup.findViewById<View>(R.id.tile_view)
        if (previousView != null) {
            viewGroup.removeView(previousView)
        }
        val context = viewGroup.context
        return FeedbackTileView(context, viewGroup, eventManager, interactionTemplate, feedbackDetail).callback
    }

    override fun updateStatus() {
        eventManager.updateUserRule(true, feedbackDetail.userRuleId)
    }
}
