/*
 * One-method callback through which an item's holder requests the drag start.
 */
package com.lorberia.thrive.common.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a list item.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
