/*
 * Image view whose selected state is also shown by its size.
 */
package com.lorberia.thrive.engine.presenter.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A smiley icon that grows a fifth when selected.
 */
class SmileyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  AppCompatImageView(context, attrs) {

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    scaleX = if (selected) 1.2f else 1f
    // Scaling draws around the pivot, which is the centre by default, and leaves layout size and
    // neighbours unchanged.
    scaleY = scaleX
  }
}
