/*
 * Runs a branching questionnaire from an InteractionTemplate and shows it in a RecyclerView
 * through PageAdapter, for which this class is the listener. It keeps two pieces of shared state:
 * questionList holds the questions on screen, and selection holds the chosen answers. Each answer
 * is recorded, any questions after the answered one are dropped, and the next question is chosen
 * by jump rules or by template order. The button's alpha both shows and stores whether the user
 * may go on. getUI returns null when the constructor found no valid question, and it must run
 * before any refresh, since it creates the adapter.
 */
package com.lorberia.thrive.engine.presenter.ui

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.common.ui.view.RoundedIconButton
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.helpers.AnalyticsManager
import java.util.HashMap

class PageUI(
  private val interactionTemplate: InteractionTemplate,
  private val button: RoundedIconButton?,
  private val context: Context?
) : PageAdapter.PageListener {

  var pageUICallback: PageUICallback? = null
  private var adapter: PageAdapter? = null
  /**
   * Questions on screen, in order; getNextQuestion cuts it after the answered question before a
   * follow-up is appended.
   */
  private val questionList: MutableList<Question> = mutableListOf()
  private var layoutManager: GridLayoutManager? = null
  /**
   * Posts true after every recorded answer, exposed read-only as updateSelection.
   */
  private val _updateSelection = MutableLiveData<Boolean>()

  /**
   * The alpha doubles as state: isButtonEnable compares it exactly against enableAlpha.
   */
  private val disableAlpha = 0.3f
  private val enableAlpha = 1f
  private val handler = Handler()
  /**
   * Result of the last contains-rule check, read back through isEditTextEnabled.
   */
  private var isEditTextEnabled: Boolean = false

  /**
   * Insertion-ordered, so getLastKey yields the newest question; putting an existing key again
   * keeps its first position.
   */
  val selection: MutableMap<Question, Choice> = linkedMapOf()
  val updateSelection: LiveData<Boolean> = _updateSelection

  enum class Dynamic(val value: String) {
    LOCATION("location")
  }

  /**
   * Starts disabled and shows the first valid question; if there is more than one valid question
   * and the first has a preselected choice, that answer is recorded and its follow-up is appended
   * at once.
   */
  init {
    setEnable(false)
    if (interactionTemplate.questions.isNotEmpty()) {
      val list = interactionTemplate.questions.filter { it.isValid() }
      if (list.isNotEmpty()) {
        val question = list[0]
        questionList.add(question)
        question.choices?.let {
          if (list.size > 1) {
            //add automatically next question, if previous have default selection
            val choice = it.firstOrNull { it.selected }
            choice?.let {
              updateSelection(question, choice)
              getNextQuestion(question, choice)?.let { questionList.add(it) }
            }
          }
        }
      }
    }
  }

  /**
   * Each space-separated word containing "$" is looked up by the word minus its first character,
   * and every match in the text is replaced, ignoring case; e.g. "Hi $name" with {"name": "Ann"}
   * becomes "Hi Ann".
   */
  fun updateDynamicContent(data: HashMap<String, String>) {
    interactionTemplate.questions.forEach {
      if (it.question.isNotEmpty() && it.question.contains("$")) {
        val words = it.question.split(" ")
        words.forEach { word ->
          if (word.contains("$")) {
            val k = word.substring(1)
            if (data.containsKey(k)) {
              it.question = it.question.replace(word, data.get(k) !!, ignoreCase = true)
            }
          }
        }
      }
    }
  }

  /**
   * Builds a vertical LinearLayout holding a two-column grid RecyclerView, and stores the new
   * manager and adapter in this class's fields.
   */
  fun getUI(context: Context): View? {
    LayoutInflater.from(context)
    return if (questionList.isNotEmpty()) {
      val layout = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
          gravity = Gravity.CENTER
        }
        orientation = LinearLayout.VERTICAL
        val recyclerView = RecyclerView(context).apply {
          overScrollMode = RecyclerView.OVER_SCROLL_NEVER
          layoutManager = GridLayoutManager(context, 2).apply {
            this@PageUI.layoutManager = this
            isSmoothScrollbarEnabled = true
          }
          setNestedScrollingEnabled(false)

          addItemDecoration(
            AdapterSpaceDecoration(
              context.resources.getDimension(R.dimen.space_40dp).toInt()
            )
          )
        }
        adapter = PageAdapter(this@PageUI)
        setSpanSizeAccordingToItem(recyclerView)

        recyclerView.adapter = adapter
        adapter?.setData(questionList)
        // Inside this apply, layoutParams is the LinearLayout's own MATCH_PARENT params, reused
        // for the list.
        addView(recyclerView, layoutParams)
      }
      layout
    } else {
      null
    }
  }

  /**
   * Every position takes both of the two spans, so each question fills the full width and the grid
   * acts as one column.
   */
  private fun setSpanSizeAccordingToItem(recyclerView: RecyclerView) {
    val layoutManager =
      (recyclerView.layoutManager as GridLayoutManager?)
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        adapter?.getItemViewType(position)
        return 2
      }
    }
    layoutManager?.setSpanSizeLookup(spanSizeLookup)
  }

  /**
   * False when there is no button.
   */
  fun isButtonEnable() : Boolean {
    return button?.alpha == enableAlpha
  }

  private fun setEnable(enable: Boolean) {
    if (enable) {
      button?.alpha = enableAlpha
    }
    else {
      button?.alpha = disableAlpha
    }
  }

  /**
   * Speed is 50 ms per inch over densityDpi, e.g. about 0.11 ms per pixel at 440 dpi.
   */
  private inner class SmoothScrollSpeed(context: Context) : LinearSmoothScroller(context) {

    /** By putting this constant.. we can change the scroll speed **/
    private val MILLISECONDS_PER_INCH = 50f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
      return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
      // This is the scroller's own layout manager, not PageUI's field.
      val layoutManager = this.layoutManager
      if (layoutManager == null) {
        return 0
      }

      val lp = view.layoutParams as RecyclerView.LayoutParams
      val top = layoutManager.getDecoratedTop(view) - lp.topMargin
      val bottom = layoutManager.getDecoratedBottom(view) + lp.bottomMargin
      val start = layoutManager.paddingTop
      // The target region has the item's own height and starts at the top padding, so the item's
      // top lines up with the padding.
      val end = start + (bottom - top)

      return calculateDtToFit(top, bottom, start, end, snapPreference)
    }
  }

  override fun onOptionSelected(question: Question, option: Choice, isRefresh: Boolean) {
    // Computed before anything else, from the first contains rule, whatever question was answered.
    isEditTextEnabled = executeJumpForEditText(option)
    Log.d("PAGE_UI", "onOptionSelected: label = ${option.label}, image = ${option.image}")
    if (option.image.length > 0)
      pageUICallback?.hideKeyboardIfShown()

    updateSelection(question, option)
    getNextQuestion(question, option)?.let {
      // Enabled only when the next question is optional and the answered question has a choice
      // marked selected; when there is no next question, the button is enabled.
      setEnable(!(it.required || question.choices?.firstOrNull { choice ->
        choice.selected
      } == null))
      // isExist matches ids ignoring case, so a follow-up is never appended twice.
      if (!isExist(it)) {
        questionList.add(it)
      }
    } ?: setEnable(true)
    if (isRefresh) {
      // Posted, so the refresh runs after this callback returns; it needs the adapter that getUI
      // creates.
      handler.post {
        adapter!!.notifyDataSetChanged()
      }
    }
    if (interactionTemplate.eventType == "meditation") {
      AnalyticsManager.track(
        context,
        "uC_meditationFeedbackPopUp_feedbackOptionSelected",
        hashMapOf<String, Any>(
          "smileySelected" to (selection.values.elementAt(0).label ?: ""),
          "feedbackQuestionText" to question.question,
          "feedbackOptionSelected" to option.label
        )
      )
    }
    if (interactionTemplate.eventType == "article") {
      AnalyticsManager.track(
        context,
        "uC_articleFeedbackPopUp_feedbackOptionSelected",
        hashMapOf<String, Any>(
          "articleTitle" to interactionTemplate.title,
          "smileySelected" to (selection.values.elementAt(0).label ?: ""),
          "feedbackQuestionText" to question.question,
          "feedbackOptionSelected" to option.label
        )
      )
    }
  }

  private fun updateSelection(question: Question, option: Choice) {
    selection.put(question, option)
    // postValue lets this run off the main thread; observers see only the latest value.
    _updateSelection.postValue(true)
  }

  override fun onOptionSelected(question: Question, text: String, isRefresh: Boolean) {
    // An empty text drops this question's answer, then replays the newest remaining answer without
    // a refresh, which trims the list and resets the button again.
    if (TextUtils.isEmpty(text)) {
      if (selection.containsKey(question)) {
        selection.remove(question)
      }
      getLastKey()?.let {
        selection[it]?.let { option -> onOptionSelected(it, option, false) }
      }
    } else {
      // Non-empty text is wrapped in a new unselected Choice and handled like a tapped option.
      onOptionSelected(question, Choice("", text, "", false), isRefresh)
    }
  }

  override fun isEditTextEnabled(): Boolean {
    return isEditTextEnabled
  }

  /**
   * Walks to the last entry, the newest key; null when nothing is selected.
   */
  private fun getLastKey(): Question? {
    var key: Question? = null
    if (selection.isEmpty()) {
      return key
    }
    for (i in selection.entries) {
      key = i.key
    }
    return key
  }

  private fun isExist(question: Question): Boolean {
    // Compares each shown question's first component with the given id, ignoring case.
    return questionList.any { it.component1().equals(question.id, true) }
  }

  /**
   * Example: for the list [A, B, C], answering A removes B and C and their answers. A jump from A
   * then picks its target; with no jump, B comes next again. A parent not in the list removes
   * nothing.
   */
  private fun getNextQuestion(parent: Question, option: Choice): Question? {
    //remove extra question
    val itr = questionList.listIterator()
    var isExist = false
    while (itr.hasNext()) {
      val item = itr.next()
      if (isExist) {
        selection.remove(item)
        itr.remove()
      }
      if (!isExist)
        isExist = item.id.equals(parent.id, true)
    }
    interactionTemplate.questions.let {
      val id = executeJump(parent, option)
      // TextUtils.isEmpty is true for null too, so "no jump" falls back to template order; the
      // last question has no follow-up.
      if (TextUtils.isEmpty(id)) {
        for (i in 0 until it.size) {
          if (it[i].id.equals(parent.id, true) && i < it.size - 1) {
            // The returned question's choices are all cleared, so an earlier default is not kept.
            resetChoice(it[i + 1])
            return it[i + 1]
          }
        }
      } else {
        for (i in 0 until it.size) {
          if (it[i].id.equals(id, true)) {
            resetChoice(it[i])
            return it[i]
          }
        }
      }
    }
    return null
  }

  private fun resetChoice(question: Question) {
    question.choices?.let {
      for (i in it) {
        i.selected = false
      }
    }
  }

  /**
   * Only the first rule with operator "contains" counts: true when the label contains its target,
   * ignoring case; false when there is no such rule.
   */
  private fun executeJumpForEditText(option: Choice): Boolean {
    interactionTemplate.jumps?.let {
      if (it.isNotEmpty()) {
        for (i in it) {
          val (from, to, operator, whichQuestion) = i
          if (operator.equals("contains", true)) {
            return option.label.contains(to, true)
          }
        }
      }
    }
    return false
  }

  /**
   * The first rule from this parent that matches wins: "is" needs the option id to equal the
   * target, "is_not" needs it to differ. E.g. the rule (q1, c2, is, q4) with option c2 returns
   * "q4".
   */
  private fun executeJump(parent: Question, option: Choice): String? {
    interactionTemplate.jumps?.let {
      if (it.isNotEmpty()) {
        for (i in it) {
          val (from, to, operator, whichQuestion) = i
          if (from.equals(parent.id, true)) {
            if (operator.equals("is", true)) {
              if (option.id.equals(to, true)) {
                return whichQuestion
              }
            } else if (operator.equals("is_not", true)) {
              if (!option.id.equals(to, true)) {
                return whichQuestion
              }
            }
          }
        }
      }
    }
    return null
  }

  override fun getPageUiCallback(): PageUICallback? {
    return pageUICallback
  }

  interface PageUICallback {
    fun showKeyboard()
    fun hideKeyboardIfShown()
  }
}
