/*
 * Drives a page's list of questions: getItemViewType maps each question's type to a layout id,
 * onCreateViewHolder inflates that layout and picks the matching holder, and onBindViewHolder
 * hands the question over. Every holder gets the same listener, through which answers flow back.
 */
package com.lorberia.thrive.engine.presenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.engine.domain.model.Choice
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.presenter.holder.ChipViewHolder
import com.lorberia.thrive.engine.presenter.holder.EditTextViewHolder
import com.lorberia.thrive.engine.presenter.holder.MultiSelectChipViewHolder
import com.lorberia.thrive.engine.presenter.holder.PageViewHolder
import com.lorberia.thrive.engine.presenter.holder.SingleOptionHolder
import com.lorberia.thrive.engine.presenter.holder.SmileyHolder

/**
 * One row per shown question, its holder chosen by Question.questionType (any other type is shown
 * as single options). The view type is the row's layout.
 */
class PageAdapter(private val listener: PageListener) : RecyclerView.Adapter<PageViewHolder>() {

  companion object {
    const val SMILEY = "SMILEY"
    const val SINGLE_OPTION = "SINGLE_OPTION"
    const val CHIPS = "CHIPS"
    const val MULTI_SELECT_CHIPS = "MULTI_SELECT_CHIPS"
    const val TEXT = "TEXT"
  }

  /**
   * Empty until setData is called, so the list shows no rows before then.
   */
  private var questions: MutableList<Question> = mutableListOf()

  /**
   * Keeps the caller's list, which PageUI grows and prunes before calling notifyDataSetChanged.
   */
  fun setData(list: MutableList<Question>) {
    questions = list
    // A full refresh rebinds every row; nothing is diffed.
    notifyDataSetChanged()
  }

  override fun getItemCount() = questions.size

  /**
   * Using the layout id as the view type lets onCreateViewHolder inflate it directly; for example,
   * a TEXT question gets event_view_page_edit_text and then an EditTextViewHolder. Recycling
   * reuses holders only among rows with the same layout.
   */
  override fun getItemViewType(position: Int) = when (questions[position].questionType) {
    SMILEY -> R.layout.event_view_page_smiley
    CHIPS -> R.layout.event_view_page_single_chips
    MULTI_SELECT_CHIPS -> R.layout.event_view_page_chips
    TEXT -> R.layout.event_view_page_edit_text
    else -> R.layout.event_view_page_single_option
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    val holder = when (viewType) {
      R.layout.event_view_page_smiley -> SmileyHolder(view)
      R.layout.event_view_page_single_chips -> ChipViewHolder(view)
      R.layout.event_view_page_chips -> MultiSelectChipViewHolder(view)
      R.layout.event_view_page_edit_text -> EditTextViewHolder(view)
      else -> SingleOptionHolder(view)
    }
    // Set once at creation; a recycled holder keeps it, so binding need not set it again.
    holder.setListener(listener)
    return holder
  }

  override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
    holder.onBindData(questions[position])
  }

  /**
   * Callbacks shared by all holders; one onOptionSelected carries the chosen Choice, and the other
   * carries free text.
   */
  interface PageListener {
    fun onOptionSelected(question: Question, option: Choice, isRefresh: Boolean)
    fun onOptionSelected(question: Question, text: String, isRefresh: Boolean)
    fun isEditTextEnabled(): Boolean
    fun getPageUiCallback(): PageUI.PageUICallback?
  }
}
