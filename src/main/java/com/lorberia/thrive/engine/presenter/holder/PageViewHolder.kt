/*
 * Base holder for one question row: a subclass draws a Question in onBindData, and setListener
 * must be called before mListener is read, because it is lateinit and unset until then.
 */
package com.lorberia.thrive.engine.presenter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.engine.domain.model.Question
import com.lorberia.thrive.engine.presenter.ui.PageAdapter

abstract class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

  protected var mContext: Context = itemView.context
  protected lateinit var mListener: PageAdapter.PageListener

  fun setListener(listener: PageAdapter.PageListener) {
    mListener = listener
  }

  abstract fun onBindData(question: Question)
}
