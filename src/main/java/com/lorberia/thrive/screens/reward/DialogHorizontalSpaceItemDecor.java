/*
 * Gives every item of a RecyclerView the same horizontal spacing by setting both its left and
 * right offsets to Utils.calculatePX(10).
 */
package com.lorberia.thrive.screens.reward;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.helpers.Utils;

public class DialogHorizontalSpaceItemDecor extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = Utils.calculatePX(10);
        outRect.left = Utils.calculatePX(10);
    }
}
