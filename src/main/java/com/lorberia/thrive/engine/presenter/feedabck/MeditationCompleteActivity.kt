/*
 * Shows a feedback screen over a transparent window after a meditation, built from an
 * InteractionTemplate and a FeedbackDetail passed as Parcels in the launching intent, and sends
 * the user's choice through FeedbackViewModel. onCreate records a "requested" analytics event,
 * then waits for the view model's dynamicData before it builds the PageUI view and starts watching
 * selections. Each selection update submits pageUI.selection and shows a progress bar while the
 * returned task runs. It then logs the outcome and either finishes on success or shows the error
 * text in a toast.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.ui.AtomToast
import com.lorberia.thrive.databinding.ActivityMeditationCompleteBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.ui.PageUI
import com.lorberia.thrive.helpers.AnalyticsManager

import org.parceler.Parcels

class MeditationCompleteActivity : VMBaseActivity<FeedbackViewModel, ActivityMeditationCompleteBinding>(){

    private lateinit var binding: ActivityMeditationCompleteBinding
    private lateinit var feedbackViewModel: FeedbackViewModel
    /**
     * Kept nullable and set from the intent in onCreate; the submit listeners read it with !!, so
     * they depend on onCreate having run first.
     */
    private var interactionTemplate: InteractionTemplate? = null
    /**
     * Created only when dynamicData emits, which is why observeSelection is called from inside
     * that same observer rather than directly from onCreate.
     */
    private lateinit var pageUI: PageUI

    override fun onCreate(
        instance: Bundle?,
        viewModel: FeedbackViewModel,
        binding: ActivityMeditationCompleteBinding
    ) {
        window.setBackgroundDrawableResource(R.color.background_transparent)
        this.binding = binding
        feedbackViewModel = viewModel
        // The extra keys "template" and "feedback_detail" must match the keys the caller used when
        // wrapping the models with Parcels.
        val template = Parcels.unwrap<InteractionTemplate>(intent.getParcelableExtra("template"))
        interactionTemplate = template
        val feedbackDetail = Parcels.unwrap<FeedbackDetail>(intent.getParcelableExtra("feedback_detail"))
        val uid = intent.getStringExtra("uid")
        val from = intent.getStringExtra("from")
        // The requested event is sent only when the caller supplied a "from" extra naming where
        // the screen was launched from.
        if (from != null) {
            trackFeedbackEvent(
                template.eventType,
                template.title,
                from
            )
        }
        // The page is built only after dynamicData emits, so the template's dynamic content is
        // filled in by updateDynamicContent before getUI renders the view.
        feedbackViewModel.dynamicData.observe(this, Observer<HashMap<String, String>> {
            pageUI = PageUI(template, null, this)
            pageUI.updateDynamicContent(it)
            val uiView: View? = pageUI.getUI(this)
            if (uiView != null) {
                binding.container.addView(uiView)
            }
            // Observe the selection
            uid?.let { uid ->
                observeSelection(feedbackDetail, uid)
            }
        })
        feedbackViewModel.fetchRitualReminderData(this)
        binding.tvSubTitle.text = template.subTitle
    }

    private fun observeSelection(feedbackDetail: FeedbackDetail, uid: String) {
        // Each update runs one submission. The choice is the first value in the selection map, or
        // null when the map is empty, and a map with more than one entry is reported as a reason
        // having been selected.
        pageUI.updateSelection.observe(this) {
            val choice: Choice? =
                if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0)
            // The bar is hidden again in both the success listener and the failure listener.
            binding.progressBar.visibility = View.VISIBLE
            feedbackViewModel.submitSelection(
                pageUI.selection,
                feedbackDetail,
                uid
            ).addOnSuccessListener {
                binding.progressBar.visibility = View.GONE
                trackFeedbackSubmitEvent(
                    interactionTemplate!!.eventType,
                    interactionTemplate!!.title,
                    choice,
                    pageUI.selection.size > 1,
                    true
                )
                // The screen is closed only here, on success; on failure it stays open.
                finish()
            }.addOnFailureListener {
                binding.progressBar.visibility = View.GONE
                trackFeedbackSubmitEvent(
                    interactionTemplate!!.eventType,
                    interactionTemplate!!.title,
                    choice,
                    pageUI.selection.size > 1,
                    false
                )
                // A failure with no localized message shows no toast.
                it.localizedMessage?.let { message ->
                    AtomToast.makeText(
                        this,
                        message,
                        null
                    ).show()
                }
            }
        }
    }

    /**
     * Builds the parameter map for the feedback-requested event and catches any exception from
     * building or tracking, so analytics cannot break onCreate.
     */
    private fun trackFeedbackEvent(
        type: String, title: String, from: String,
        eventName: String = "screen_feedbackRequested"
    ) {
        try {
            val map: HashMap<String, Any> = HashMap()
            map["feedbackType"] = type
            map["title"] = title
            map["launchFrom"] = from
            AnalyticsManager.track(this, eventName, map)
        } catch (e: Exception) {
            Log.d("sadcs", "")
        }
    }

    private fun trackFeedbackSubmitEvent(
        type: String, title: String, choice: Choice?, isReason: Boolean, isSubmit: Boolean,
        eventName: String = "clickOn_feedbackSubmitButton"
    ) {
        try {
            val map: HashMap<String, Any> = HashMap()
            map["feedbackType"] = type
            map["title"] = title
            // For example, a single choice labeled "Happy" gives isSmileySelected=true,
            // feedbackSentiment="Happy" and isReasonSelected=false. An empty selection gives false
            // and an empty sentiment.
            map["isSmileySelected"] = choice != null
            map["feedbackSentiment"] = choice?.label ?: ""
            map["isReasonSelected"] = isReason
            map["isSuccessfullySubmitted"] = isSubmit

            AnalyticsManager.track(this, eventName, map)
        } catch (e: Exception) {
        }
    }

    /**
     * Back presses do nothing, so within this class the screen closes only through finish() after
     * a successful submission.
     */
    override fun onBackPressed() {}
    override fun getViewModel(): Class<FeedbackViewModel> {
        return FeedbackViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_meditation_complete
    }
}
