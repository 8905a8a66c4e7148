/*
 * Converts a dimension resource to pixels once and applies it as the left and right offset of
 * every RecyclerView item.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the given dimension as a margin on both sides of every item, so pager pages keep apart.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMarginRes: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * getDimension returns pixels as a float; toInt truncates it, so 12.75 px becomes 12.
     */
    private val horizontalMarginPx: Int = context.resources.getDimension(horizontalMarginRes).toInt()

    /**
     * Neighbouring items each get the margin, so two pages end up twice the margin apart; top and
     * bottom keep the zero that RecyclerView presets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMarginPx
        outRect.right = horizontalMarginPx
    }
}
