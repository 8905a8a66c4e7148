/*
 * Shows a full-screen feedback page that PageUI builds from an InteractionTemplate passed in the
 * launching intent, and sends the user's selection to FeedbackViewModel for submission. onCreate
 * reads the intent extras and wires the submit and cancel buttons, then builds PageUI and adds its
 * view to the container. The button listeners read pageUI, which is assigned later in onCreate;
 * this works because they only run on clicks after setup. Opening, submit attempts, failures,
 * successes, the cross and back presses are all reported through AnalyticsManager, with extra
 * events for the "meditation" and "article" event types. The activity also serves as PageUI's
 * callback for showing and hiding the soft keyboard, which it tracks with isKeypadVisible.
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.lorberia.thrive.R
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.ui.AtomToast
import com.lorberia.thrive.databinding.ActivityFeedbackBinding
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.presenter.ui.PageUI
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.screens.home.HomeActivity
import org.parceler.Parcels

class FeedbackActivity : VMBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>(), PageUI.PageUICallback {

    /**
     * Records whether showKeyboard has opened the keypad, so a second call does not toggle it
     * closed again.
     */
    private  var isKeypadVisible= false
    private var binding: ActivityFeedbackBinding?=null
    /**
     * Looked up once, on first use, and shared by both keyboard methods.
     */
    private val inputMethodManager: InputMethodManager by lazy { this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    override fun onCreate(savedInstanceState: Bundle?, viewModel: FeedbackViewModel, binding: ActivityFeedbackBinding) {
        this.binding = binding
        feedbackViewModel = viewModel
        val template = Parcels.unwrap<InteractionTemplate>(intent.getParcelableExtra("template"))
        interactionTemplate = template
        val detail = Parcels.unwrap<FeedbackDetail>(intent.getParcelableExtra("feedback_detail"))
        val uid = intent.getStringExtra("uid")

        // Only launches that carry a "from" extra send the screen_feedbackRequested event.
        val launchFrom=intent.getStringExtra("from")
        launchFrom?.let{
            trackFeedbackEvent(template.eventType,template.title,launchFrom)
        }

        if(template.eventType == "meditation"){
            AnalyticsManager.track(this, "pU_meditationFeedbackPopUp")
        }
        if(template.eventType == "article"){
            val prop=HashMap<String,Any>()
            prop["articleTitle"]=template.title
            AnalyticsManager.track(this, "pU_articleFeedbackPopUp",prop)
        }

        binding.btnStart.setButtonLabel("Submit")
        binding.btnStart.setOnClickListener {
            // The first value in the selection map is treated as the smiley choice. With an empty
            // selection it is null, and analytics record an empty label.
            val choiceSelected = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0)

            if(template.eventType == "meditation"){
                val prop=HashMap<String,Any>()
                prop["smileySelected"]=choiceSelected?.label?:""
                // questions[0] is the smiley question. The success and cancel events below read
                // questions[1], so these two event types expect at least two questions.
                prop["feedBackQuestionText"]=template.questions[0].question
                AnalyticsManager.track(this, "pU_meditationFeedbackPopUp_smileySelected",prop)
            }

            if(template.eventType == "article"){
                val prop=HashMap<String,Any>()
                prop["articleTitle"]=template.title
                prop["smileySelected"]=choiceSelected?.label?:""
                prop["feedBackQuestionText"]=template.questions[0].question
                AnalyticsManager.track(this, "uC_articleFeedbackPopUp_smileySelected",prop)
            }

            // When PageUI reports the button as not enabled, the user sees a snackbar and a
            // failed-submit event is sent. The listener then returns before anything is submitted.
            if (pageUI.isButtonEnable().not()){
                AtomToast.showSnackbar(binding.root, resources.getString(R.string.text_feedback_alert))
                // selection.size > 1 marks a reason as chosen. For example, a smiley plus one
                // reason gives two entries and true, while a smiley alone gives false.
                trackFeedbackSubmitEvent(template.eventType,template.title,choiceSelected,pageUI.selection.size>1,false)

                if(template.eventType == "meditation"){
                    val prop=HashMap<String,Any>()
                    prop["smileySelected"]=choiceSelected?.label?:""
                    prop["feedBackQuestionText"]=template.questions[0].question
                    AnalyticsManager.track(this, "sR_meditationFeedbackPopUp_feedbackOptionNotSelectedToast",prop)
                }

                if(template.eventType == "article"){
                    val prop=HashMap<String,Any>()
                    prop["articleTitle"]=template.title
                    prop["smileySelected"]=choiceSelected?.label?:""
                    prop["feedBackQuestionText"]=template.questions[0].question
                    AnalyticsManager.track(this, "sR_articleFeedbackPopUp_feedbackOptionNotSelectedToast",prop)
                }

                return@setOnClickListener
            }
            // The progress bar is shown before submission and hidden again in both the success and
            // failure listeners.
            binding.progressBar.visibility = View.VISIBLE
            uid?.let {
                // Submission needs the uid from the intent; the selection map, the feedback detail
                // and the uid go to the view model.
                feedbackViewModel.submitSelection(pageUI.selection, detail, it)
                        .addOnSuccessListener {
                            binding.progressBar.visibility = View.GONE
                            // Besides sending the analytics event, this call hides the keyboard
                            // and, when a choice exists, shows the thank-you toast.
                            trackFeedbackSubmitEvent(template.eventType,template.title,choiceSelected,pageUI.selection.size>1,true)
                            if(template.eventType == "meditation") {
                                val prop=HashMap<String,Any>()
                                prop["smileySelected"]=choiceSelected?.label?:""
                                prop["feedBackQuestionText"]=template.questions[1].question
                                prop["isCommentAdded"]=pageUI.isEditTextEnabled()
                                prop["feedbackOptionsSelected"]=pageUI.selection.values
                                AnalyticsManager.track(this, "uA_meditationFeedbackPopUp_meditationFeedbackSubmitted",prop)
                            }

                            if(template.eventType == "article") {
                                val prop=HashMap<String,Any>()
                                prop["articleTitle"]=template.title
                                prop["smileySelected"]=choiceSelected?.label?:""
                                prop["feedBackQuestionText"]=template.questions[1].question
                                prop["isCommentAdded"]=pageUI.isEditTextEnabled()
                                prop["feedbackOptionsSelected"]=pageUI.selection.values
                                AnalyticsManager.track(this, "uA_articleFeedbackPopUp_articleFeedbackSubmitted",prop)
                            }

                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task
                            // forward and closes the activities above it, this one included.
                            startActivity(Intent(this, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                        .addOnFailureListener {
                            binding.progressBar.visibility = View.GONE
                            trackFeedbackSubmitEvent(template.eventType,template.title,choiceSelected,pageUI.selection.size>1,false)
                            // A failure without a localized message is still tracked but shows no
                            // snackbar.
                            it.localizedMessage?.let {
                                AtomToast.showSnackbar(binding.root, it)
                            }
                        }
            }
        }

        // PageUI is given the template, the submit button and this activity. Setting
        // pageUICallback lets it call hideKeyboardIfShown and showKeyboard here.
        pageUI = PageUI(template, binding.btnStart, this)
        pageUI.pageUICallback = this
        binding.btnCancel.setOnClickListener {
            trackFeedbackCrossEvent(template.eventType,template.title)

            if(template.eventType == "meditation"){
                val choiceSelected = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0)

                val prop=HashMap<String,Any>()
                prop["smileySelected"]=choiceSelected?.label?:""
                prop["feedBackQuestionText"]=template.questions[1].question
                prop["isCommentAdded"]=pageUI.isEditTextEnabled()
                prop["feedbackOptionsSelected"]=pageUI.selection.values
                AnalyticsManager.track(this, "uC_meditationFeedbackPopUp_exitCross",prop)
            }

            if(template.eventType == "article"){
                val choiceSelected = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0)

                // Unlike the meditation cross event, the article one omits isCommentAdded.
                val prop=HashMap<String,Any>()

                prop["articleTitle"]=template.title
                prop["smileySelected"]=choiceSelected?.label?:""
                prop["feedBackQuestionText"]=template.questions[1].question
                prop["feedbackOptionsSelected"]=pageUI.selection.values
                AnalyticsManager.track(this, "uC_articleFeedbackPopUp_exitCross",prop)
            }

            // Closes without submitting; nothing reaches the view model on this path.
            finish()
        }
        // getUI may return null, in which case the container stays empty.
        val pageView = pageUI.getUI(this)
        if (pageView != null) {
            binding.container.addView(pageView)
        }
        // Runs at the end of each setup with the intent's feedback detail, whether or not the user
        // later submits.
        feedbackViewModel.updateUserRuleShown(detail)
    }

    override fun getLayoutResId() = R.layout.activity_feedback
    override fun getViewModel() = FeedbackViewModel::class.java

    /**
     * Both are assigned in onCreate and must not be read before it runs.
     */
    private lateinit var feedbackViewModel: FeedbackViewModel
    private lateinit var pageUI: PageUI
    /**
     * Nullable so that onBackPressed can skip tracking when no template was stored.
     */
    private var interactionTemplate: InteractionTemplate? = null

    override fun onBackPressed() {
        interactionTemplate?.let {
            // Applies the same rules as the submit button: the first value is the smiley, and size
            // > 1 means a reason was chosen.
            val choiceSelected = if (pageUI.selection.isEmpty()) null else pageUI.selection.values.elementAt(0)
            trackFeedbackBackEvent(it.eventType,it.title, choiceSelected,pageUI.selection.size>1)
        }
        super.onBackPressed()
    }

    /**
     * Each tracking helper wraps its work in try/catch and swallows any exception, so an analytics
     * error does not interrupt the screen flow. The default eventName lets callers override the
     * event.
     */
    private fun trackFeedbackEvent(type: String, title: String,from:String,eventName: String="screen_feedbackRequested") {
        try {
            val map = HashMap<String, Any>()
            map["feedbackType"] = type
            map["title"] = title
            map["launchFrom"] = from
            AnalyticsManager.track(this, eventName, map)
        } catch (e:Exception){
            Log.d("sadcs","")
        }

    }

    private fun trackFeedbackCrossEvent(type: String, title: String,eventName:String="clickOn_feedbackDismissCross") {
        try {
            val map = HashMap<String, Any>()
            map["feedbackType"] = type
            map["title"] = title
            map["screen"] = "fullScreen"
            AnalyticsManager.track(this, eventName, map)
        } catch (e:Exception){

        }

    }

    /**
     * The keyboard hide and the thank-you toast sit inside the same try block, so an exception
     * from track skips them as well.
     */
    private fun trackFeedbackSubmitEvent(type: String, title: String, choiceSelected: Choice?, isReasonSelected: Boolean, isSuccessfullySubmitted: Boolean, eventName: String="clickOn_feedbackSubmitButton") {
        try {
            val map = HashMap<String, Any>()
            map["feedbackType"] = type
            map["title"] = title
            map["isSmileySelected"] = choiceSelected!=null
            map["feedbackSentiment"] = choiceSelected?.label?:""
            map["isReasonSelected"] = isReasonSelected
            map["isSuccessfullySubmitted"] = isSuccessfullySubmitted
            AnalyticsManager.track(this, eventName, map)

            hideKeyboardIfShown()
            if(isSuccessfullySubmitted) {
                choiceSelected?.let {
                    feedbackViewModel.showThankYouToast(this, choiceSelected)
                }
            }
        } catch (e:Exception){

        }

    }

    private fun trackFeedbackBackEvent(type: String, title: String, choiceSelected: Choice?, isReasonSelected: Boolean,eventName:String="clickOn_feedbackBackButton") {
        try {
            val map = HashMap<String, Any>()
            map["feedbackType"] = type
            map["title"] = title
            map["isSmileySelected"] = choiceSelected!=null
            map["feedbackSentiment"] = choiceSelected?.label?:""
            map["isReasonSelected"] = isReasonSelected
            // Tags the event as the phone's own back button, since only onBackPressed calls this
            // method.
            map["backButtonType"] = "phone"
            AnalyticsManager.track(this, eventName, map)
        } catch (e:Exception){

        }

    }

    override fun onPause() {
        super.onPause()

        // Hides the keypad whenever the screen leaves the foreground.
        hideKeyboardIfShown()
    }

    /**
     * Acts only when some view has focus. With no focused view, isKeypadVisible keeps its current
     * value.
     */
    override fun hideKeyboardIfShown() {
        val view = currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            isKeypadVisible=false
        }
    }

    /**
     * The isKeypadVisible guard matters because toggleSoftInputFromWindow flips the keypad, so a
     * call while it is open would close it.
     */
    override fun showKeyboard() {
        val view = findViewById<RelativeLayout>(R.id.relative_layout)
        if(view != null) {
            if(isKeypadVisible==false) {
                // SHOW_FORCED asks the keypad to stay open until it is hidden explicitly, which
                // hideKeyboardIfShown does on pause and after submission.
                inputMethodManager.toggleSoftInputFromWindow(view.windowToken, InputMethodManager.SHOW_FORCED, 0)
                isKeypadVisible=true
            }
        }
    }


}
