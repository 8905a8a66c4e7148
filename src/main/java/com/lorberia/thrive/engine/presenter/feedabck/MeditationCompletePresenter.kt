/*
 * Shows the meditation-complete feedback as a non-cancelable DialogMeditationComplete. Its
 * arguments carry the template, the feedback detail, the user id and a fixed "postHabit" source,
 * under the same keys that MeditationCompleteActivity reads from its intent. launchActivity
 * reports SHOWN to the callback, and updateStatus marks the feedback detail's user rule through
 * the event manager.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.BasePresenter
import com.lorberia.thrive.engine.presenter.DialogMeditationComplete
import com.lorberia.thrive.engine.presenter.PresenterStatus

import org.parceler.Parcels

class MeditationCompletePresenter constructor(
    private val interactionTemplate: InteractionTemplate,
    private val feedbackDetail: FeedbackDetail,
    private val eventManager: IEventManager
) : BasePresenter() {
    override fun launchActivity(context: AppCompatActivity, callback: Task<PresenterStatus>) {
        val ft = context.supportFragmentManager.beginTransaction()
        // Drop any previous instance of the dialog before showing a new one
        val prev: Fragment? = context.supportFragmentManager.findFragmentByTag("meditation_complete")
        if (prev != null) {
            ft.remove(prev)
        }
        // Because the transaction is on the back stack, popping it reverses both the removal of
        // the old dialog and the adding of the new one together.
        ft.addToBackStack(null)

        // Create and show the dialog.
        val newFragment: DialogFragment =
            DialogMeditationComplete()
        // Being non-cancelable, the dialog is not dismissed by back presses or by touches outside
        // it.
        newFragment.isCancelable = false
        val bundle = Bundle().apply {
            putParcelable("template", Parcels.wrap(interactionTemplate))
            putParcelable("feedback_detail", Parcels.wrap(feedbackDetail))
            putString("uid", eventManager.getUID())
            putString("from", "postHabit")
        }
        newFragment.arguments = bundle
        newFragment.show(ft, "meditation_complete")
        // show commits the transaction asynchronously, so SHOWN is reported before the dialog is
        // actually on screen.
        callback.onSuccess(PresenterStatus.SHOWN)
    }

    override fun showDialog(context: AppCompatActivity) {

    }

    override fun addViewTile(viewGroup: ViewGroup): Task<PresenterStatus> {
        val task = Task<PresenterStatus>()
        return task
    }

    override fun updateStatus() { eventManager.updateUserRule(true, feedbackDetail.userRuleId) }
}
