/*
 * Keeps currentPagePosition, the start of the page last snapped to. findSnapView updates it when a
 * scroll settles, and findTargetSnapPosition updates it when a fling starts.
 * calculateDistanceToFinalSnap turns a chosen cell into the horizontal scroll that puts its left
 * edge at the padding. Both find methods need a LinearLayoutManager and a daysPerPage above zero,
 * since the page arithmetic divides by it.
 */
package com.lorberia.thrive.common.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal strip of day cells to the start of a week. Position 0 is a Monday and a page
 * holds daysPerPage cells, so pages start at multiples of daysPerPage; a fling moves one page.
 */
public class SnapToMonday extends SnapHelper {

    private final int daysPerPage;
    /**
     * Also the answer when no item is visible during a fling.
     */
    private int currentPagePosition;

    /**
     * @param initialPosition the position shown first; its page is the one the strip starts on
     */
    public SnapToMonday(int initialPosition, int daysPerPage) {
        this.daysPerPage = daysPerPage;
        this.currentPagePosition = calculateSnapPosition(initialPosition);
    }

    /**
     * The first position of the page holding the given position.
     */
    public int calculateSnapPosition(int position) {
        // Rounds down to a multiple of daysPerPage; e.g. with 7 days per page, 17 gives 17 - 3 =
        // 14.
        return position - position % daysPerPage;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        // Only x is set, so the strip never scrolls vertically; a cell right of the padding gives
        // a positive distance, which scrolls forward.
        out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        return out;
    }

    /**
     * The start of the page that shows the most cells.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) return null;
        // Adding half a page rounds to the nearer page start. With 7 per page, first visible 10
        // gives 13 → 7, since four of page 7's cells are showing. First visible 11 gives 14 → 14.
        // findViewByPosition returns null when that cell is not laid out, and then no snap
        // happens.
        currentPagePosition = calculateSnapPosition(firstVisible + daysPerPage / 2);
        return layoutManager.findViewByPosition(currentPagePosition);
    }

    /**
     * A fling forward goes to the next page, a fling back to the start of the page in view.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) return currentPagePosition;
        int target = calculateSnapPosition(firstVisible);
        // A positive velocityX is a fling forward; any other fling stays on the page whose start
        // is at or before the first visible cell.
        if (velocityX > 0) target += daysPerPage;
        // Never goes past the last page start; e.g. 30 items and 7 per page clamp to
        // calculateSnapPosition(29) = 28.
        currentPagePosition = Math.min(target, calculateSnapPosition(layoutManager.getItemCount() - 1));
        return currentPagePosition;
    }
}
