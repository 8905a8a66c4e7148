/*
 * Stores a horizontal spacing and a spacing between items, both fixed at construction;
 * getItemOffsets as shown sets nothing, so each item keeps the offsets RecyclerView passed in.
 */
package com.lorberia.thrive.common.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

  private final int spaceHorizontal;
  private final int spaceBetween;

  public SpaceItemDecoration(int spaceHorizontal, int spaceBetween) {
    this.spaceHorizontal = spaceHorizontal;
    this.spaceBetween = spaceBetween;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
  }

}
