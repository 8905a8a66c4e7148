/*
 * Shows a full-screen dimmed dialog that renders a feedback interaction template, submits the
 * user's choices and records analytics. Arguments supply the template, feedback detail, uid and
 * launch source. When the view model's dynamic data arrives, a PageUI builds the content, and each
 * change to its selection triggers a submission. A successful submit dismisses the dialog; a
 * failure hides the progress bar and shows the error message.
 */
package com.lorberia.thrive.engine.presenter

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager

import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseDialogFragment
import com.lorberia.thrive.common.ui.AtomToast
import com.lorberia.thrive.databinding.ActivityMeditationCompleteBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel
import com.lorberia.thrive.engine.presenter.ui.PageUI
import com.lorberia.thrive.helpers.AnalyticsManager

import org.parceler.Parcels

class DialogMeditationComplete : VMBaseDialogFragment<FeedbackViewModel, ActivityMeditationCompleteBinding>() {
    private lateinit var binding: ActivityMeditationCompleteBinding
    private lateinit var feedbackViewModel: FeedbackViewModel
    private lateinit var pageUI: PageUI
    /**
     * Set from arguments in onCreateView and then dereferenced with !! there and in the submit
     * callbacks, so a missing template argument throws.
     */
    private var interactionTemplate: InteractionTemplate?=null

    override fun onCreateView(
        instance: Bundle?,
        viewModel: FeedbackViewModel,
        binding: ActivityMeditationCompleteBinding
    ) {
        this.binding = binding
        this.feedbackViewModel = viewModel
        var feedbackDetail: FeedbackDetail? = null
        var uid = ""
        var from = ""
        // The unwrapped values are cast with as?, so a parcel of the wrong type leaves the field
        // null instead of failing here; uid and from default to empty strings.
        arguments?.let {
             interactionTemplate =
                 Parcels.unwrap(arguments?.getParcelable(BasePresenter.KEY_TEMPLATE)) as? InteractionTemplate
            feedbackDetail =
                 Parcels.unwrap(arguments?.getParcelable(BasePresenter.KEY_FEEDBACK_DETAIL)) as? FeedbackDetail
            uid = arguments?.getString(BasePresenter.KEY_UID)?: ""
            from = arguments?.getString(BasePresenter.KEY_FROM)?: ""
        }

        // Logs that feedback was requested before any data is fetched.
        trackFeedbackEvent(interactionTemplate!!.eventType, interactionTemplate!!.title,from)
        // Each emission builds a new PageUI, applies the data, adds its view to the container and
        // registers a selection observer on that PageUI; feedbackDetail must be non-null by this
        // point.
        feedbackViewModel.dynamicData.observe(this) {
            pageUI = PageUI(interactionTemplate!!, null, context)
            pageUI.updateDynamicContent(it)
            pageUI.getUI(requireContext())?.let {
                binding.container.addView(it)
            }
            observeSelection(feedbackDetail!!, uid)
        }

        // Starts the load that feeds the dynamicData observed above.
        feedbackViewModel.fetchRitualReminderData(this)
        binding.tvSubTitle.text = interactionTemplate?.subTitle
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen with a half-strength dim and no window background, and uses the up-down
        // animation style.
        dialog?.window?.apply {
            attributes.windowAnimations = R.style.DialogUpDownAnimation
            setLayout(MATCH_PARENT, MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawable(null)
            setDimAmount(0.5f)
        }
    }

    private fun observeSelection(
        feedbackDetail: FeedbackDetail,
        uid: String
    ) {
        // Every selection update submits the whole current selection map at once, and the progress
        // bar stays visible until the task completes.
        pageUI.updateSelection.observe(this) {
            var singleSelection : Choice?= null
            // Takes the first value in the map's iteration order, or null when nothing is
            // selected; it is captured before submission.
            if (pageUI.selection.isNotEmpty()){
                singleSelection= pageUI.selection.values.elementAt(0)
            }
            binding.progressBar.visibility = View.VISIBLE
            feedbackViewModel.submitSelection(
                pageUI.selection,
                feedbackDetail, uid
            ).addOnSuccessListener {
                binding.progressBar.visibility = View.GONE
                // The reason flag is true only when more than one entry is selected: two entries
                // give size 2 and true, one entry gives false.
                trackFeedbackSubmitEvent(interactionTemplate!!.eventType, interactionTemplate!!.title, singleSelection, pageUI.selection.size>1, true)
                dismissAllowingStateLoss()
            }.addOnFailureListener {
                binding.progressBar.visibility = View.GONE
                trackFeedbackSubmitEvent(interactionTemplate!!.eventType, interactionTemplate!!.title, singleSelection, pageUI.selection.size>1, false)
                // The snackbar appears only when the error has a localized message and the
                // fragment still has a view.
                it.localizedMessage?.let { msg ->
                    view?.let {
                        AtomToast.showSnackbar(
                            it,
                            msg
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends type, title and launch source; nothing is sent without a context, and any exception is
     * swallowed.
     */
    private fun trackFeedbackEvent(
        type: String,
        title: String,
        from: String,
        eventName: String = "screen_feedbackRequested"
    ) {
        try {
            val map: MutableMap<String, Any> = HashMap()
            map["feedbackType"] = type
            map["title"] = title
            map["launchFrom"] = from
            context?.let {
                AnalyticsManager.track(it, eventName, map)
            }
        } catch (e: Exception) {
            Log.d("sadcs", "")
        }
    }

    /**
     * isSmileySelected is true whenever a choice exists, feedbackSentiment is its label or empty,
     * and exceptions are ignored.
     */
    private fun trackFeedbackSubmitEvent(
        type: String,
        title: String,
        choice: Choice?,
        isReason: Boolean,
        isSubmit: Boolean,
        eventName: String = "clickOn_feedbackSubmitButton"
    ) {
        try {
            val map: MutableMap<String, Any> = HashMap()
            map["feedbackType"] = type
            map["title"] = title
            map["isSmileySelected"] = choice != null
            map["feedbackSentiment"] = choice?.label ?: ""
            map["isReasonSelected"] = isReason
            map["isSuccessfullySubmitted"] = isSubmit
            context?.let {
                AnalyticsManager.track(it, eventName, map)
            }
        } catch (e: Exception) {
            // analytics failures are ignored
        }
    }

    override fun getLayoutResId() = R.layout.activity_meditation_complete
    override fun getViewModel() = FeedbackViewModel::class.java
}
