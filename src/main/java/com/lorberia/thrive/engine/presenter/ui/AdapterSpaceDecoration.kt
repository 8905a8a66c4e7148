/*
 * RecyclerView decoration that puts gaps between rows.
 */
package com.lorberia.thrive.engine.presenter.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels above every item but the first.
 */
class AdapterSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // outRect arrives zeroed, so the other edges get no space; a view being removed reports
    // position -1 and also gets none.
    if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
  }
}
