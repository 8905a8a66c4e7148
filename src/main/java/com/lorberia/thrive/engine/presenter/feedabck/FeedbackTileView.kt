/*
 * A ViewGroup used only for what its constructor does: it inflates a feedback tile and inserts it
 * at the front of the given parent, not into itself. The tile shows one smiley item per choice of
 * the template's first question. The callback reports SHOWN once the tile attaches to a window, or
 * CANCELLED when the cancel button is pressed. Tapping a smiley marks that choice selected, logs
 * an analytics event and opens FeedbackActivity with "from" set to "tile".
 */
package com.lorberia.thrive.engine.presenter.feedabck

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lorberia.thrive.R
import com.lorberia.thrive.engine.IEventManager
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.presenter.PresenterStatus
import com.lorberia.thrive.engine.presenter.ui.SmileyView
import com.lorberia.thrive.helpers.AnalyticsManager
import org.parceler.Parcels

class FeedbackTileView(context: Context,
                       viewGroup: ViewGroup,
                       eventManager: IEventManager,
                       interactionTemplate: InteractionTemplate,
                       feedbackDetail: FeedbackDetail,
                       attrs: AttributeSet? = null,
                       defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Callers reach this through FeedbackPresenter.addViewTile; it is completed by the attach
     * listener or by the cancel button below.
     */
    val callback = Task<PresenterStatus>()

    init {
        // With an empty question list nothing is inflated or added, so the callback is never
        // completed.
        if (interactionTemplate.questions.isNotEmpty()) {
            val root = LayoutInflater.from(context).inflate(R.layout.event_view_feedback_tile, viewGroup, false)
            val cancelButton = root.findViewById<View>(R.id.btn_cancel)
            cancelButton.setOnClickListener {
                // The rule is marked CANCELLED and the tile is removed before the callback
                // completes. The meditation check only adds an extra analytics event.
                eventManager.updateUserRule(interactionTemplate.targetID, RuleStatus.CANCELLED, feedbackDetail.userRuleId)
                viewGroup.removeView(root)
                if (interactionTemplate.eventType == "meditation") {
                    AnalyticsManager.track(context, "uC_homeScreen_meditationFeedbackPopUp_exitCross")
                }
                callback.onSuccess(PresenterStatus.CANCELLED)
            }
            val optionsContainer = root.findViewById<LinearLayout>(R.id.collection)
            optionsContainer.removeAllViews()
            // A single listener is shared by every smiley item and finds the tapped choice through
            // the item's tag. For example, tapping the item tagged "c2" among choices c1, c2, c3
            // sets selected to true only on c2 and tracks c2's label. The selection is written
            // into the template's choices before the template is wrapped into the intent.
            val clickListener = View.OnClickListener { view ->
                val optionId = view.tag as String
                interactionTemplate.questions[0].choices?.forEach {
                    it.selected = it.id==optionId
                    if(it.selected == true) {
                        trackFeedbackSmileyClickEvent(interactionTemplate.eventType,interactionTemplate.title,it.label)
                    }

                }
                val feedbackIntent = Intent(viewGroup.context, FeedbackActivity::class.java)
                feedbackIntent.putExtra("template", Parcels.wrap(interactionTemplate))
                feedbackIntent.putExtra("feedback_detail", Parcels.wrap(feedbackDetail))
                feedbackIntent.putExtra("uid", eventManager.getUID())
                feedbackIntent.putExtra("from", "tile")
                viewGroup.context.startActivity(feedbackIntent);
            }
            // Only the first question is rendered. If its choices are null or empty, the label
            // keeps its layout text and the options container stays empty.
            val question = interactionTemplate.questions[0]
            val choices = question.choices
            if (!choices.isNullOrEmpty()) {
                root.findViewById<TextView>(R.id.tvLabel).text = question.question
                choices.forEach { choice ->
                    val item = LayoutInflater.from(viewGroup.context).inflate(R.layout.event_view_smiley_tile_item, optionsContainer, false)
                    // Items carry no id and are told apart only by their tag, which holds the
                    // choice id read by the click listener.
                    item.id = View.NO_ID
                    item.tag = choice.id
                    // choice.image is looked up by name as a drawable in the app package;
                    // getIdentifier returns 0 when no drawable has that name.
                    item.findViewById<SmileyView>(R.id.icon_view).setImageResource(viewGroup.resources.getIdentifier(choice.image, "drawable",
                            viewGroup.context.packageName))
                    item.setOnClickListener(clickListener)
                    optionsContainer.addView(item)
                }
            }
            // The tile counts as shown only once it is actually attached to a window, not when it
            // is added to the parent.
            root.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    callback.onSuccess(PresenterStatus.SHOWN)
                }

                override fun onViewDetachedFromWindow(v: View?) {

                }
            })
            AnalyticsManager.track(context, "sR_homeScreen_rateMeditation")
            // Index 0 places the tile before every existing child of the parent.
            viewGroup.addView(root, 0)
        }
    }

    private fun trackFeedbackSmileyClickEvent(type:String, title:String, choiceTitle:String, eventName:String? = "clickOn_feedbackSmiley")
    {
        // Any exception while building the properties or tracking is caught and dropped, so
        // analytics cannot interrupt the click handling. eventName defaults to
        // "clickOn_feedbackSmiley".
        try {
            val options: MutableMap<String, Any> = HashMap()
            options["feedbackType"] = type
            options["title"] = title
            options["screen"] = "tile"
            options["feedbackSentiment"] = choiceTitle
            AnalyticsManager.track(context, eventName, options)
        }catch (ex: java.lang.Exception){}
    }

    /**
     * The tile is added to the parent, never to this ViewGroup, so there are no children here to
     * lay out.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Do nothing
    }
}
