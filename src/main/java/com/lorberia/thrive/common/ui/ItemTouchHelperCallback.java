/*
 * Bridges ItemTouchHelper drag gestures to ShopUserQueueAdapter. Each intermediate move is handed
 * over as a pair of adapter positions. The adapter's merge step runs only when the held item is
 * released, so merging happens once per drag rather than at every swap.
 */
package com.lorberia.thrive.common.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.screens.home.game.shop.ShopUserQueueAdapter;

/**
 * Lets the user reorder the tree queue by dragging an item sideways after a long press; when the
 * item is dropped, neighbours of the same tree are merged.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ShopUserQueueAdapter adapter;

    public ItemTouchHelperCallback(ShopUserQueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed only left and right, matching a horizontal list; the swipe flags are 0,
        // so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // The adapter's answer is returned unchanged; true tells ItemTouchHelper the item moved,
        // so it keeps tracking from the new position.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // swiping is off
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView is called when the drag ends, after super has reset the item's view.
        adapter.mergeOnChange();
    }
}
