/*
 * Supplies a page for each shop item in the nursery carousel. Each bind passes the item, the
 * shared click listener, its position and the current nextTreeId to SaplingDetailViewHolder.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberia.thrive.R
import com.lorberia.thrive.models.forest.ShopItem

class NurseryCarouselAdapter(val itemClickListener: OnItemClickListener) :
  RecyclerView.Adapter<SaplingDetailViewHolder>() {
  /**
   * This is the adapter's own copy; setItems replaces its contents, so later changes to the
   * caller's list do not show.
   */
  private var treeList: MutableList<ShopItem> = mutableListOf()
  /**
   * The same value is handed to every bound holder, so changing it calls for a full rebind.
   */
  private var nextTreeId: String? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaplingDetailViewHolder {
    return SaplingDetailViewHolder(
      LayoutInflater.from(parent.context).inflate(
        R.layout.item_sapling_carosuel,
        parent,
        false
      )
    )
  }

  override fun onBindViewHolder(holder: SaplingDetailViewHolder, position: Int) {
    holder.bind(
      treeList[position],
      itemClickListener,
      position,
      nextTreeId
    )
  }

  override fun getItemCount() = treeList.size

  /**
   * Clears before adding, so calling this twice with the same list does not duplicate any page.
   */
  fun setItems(list: ArrayList<ShopItem>) {
    treeList.clear()
    treeList.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * Refreshes every page because each holder's bind takes this id.
   */
  fun setNextTreeId(nextTreeId: String?) {
    this.nextTreeId = nextTreeId
    notifyDataSetChanged()
  }
}
