/*
 * Shows shop items as circular tree images and decides per item whether it is locked from its
 * unlock level, through Utils.isTreeUnlocked. Unlocked items get a background chosen from the tree
 * and background URIs plus the plain tree image. Locked items get a shared locked background and a
 * darkened tree. A row tap looks up the item at the holder's current adapter position and passes
 * it to showShopItemsDialog. updateItems swaps the list without notifying RecyclerView, so the
 * caller must trigger the refresh.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel;

import java.util.List;

public class ContentAudioCircularAdapter extends RecyclerView.Adapter<ContentAudioCircularAdapter.ViewHolder> {

  /**
   * The adapter calls showShopItemsDialog when a row is tapped.
   */
  interface AdapterItemClickListener {
    void showShopItemsDialog(ShopItem item);
    void updateQueueItems(ShopItem item);
  }

  private static final String lockedThemeColor = "#9FBCF1";
  /**
   * Drawable name resolved at bind time through Utils.getDrawableResourceIdentifier and used as
   * the background of every locked row.
   */
  public static final String lockedBgName = "bg_locked_tree_circular";

  private List<ShopItem> mData;
  private Context mContext;
  public String selectedTreeId;
  AdapterItemClickListener adapterItemClickListener;
  ShopViewModel shopViewModel;

  // data is passed into the constructor
  public ContentAudioCircularAdapter(Context context, List<ShopItem> data,  AdapterItemClickListener adapterItemClickListener, ShopViewModel shopViewModel) {
    this.mData = data;
    this.mContext = context;
    this.adapterItemClickListener = adapterItemClickListener;
    this.shopViewModel = shopViewModel;
  }

  /**
   * Only the reference changes. Rows on screen keep their old binding until the caller notifies
   * the adapter.
   */
  public void updateItems(List<ShopItem> items) {
    this.mData = items;
  }

  // inflates the row layout from xml when needed
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_audio_circular, parent, false);
    return new ViewHolder(view);
  }

  // binds the data
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ShopItem item = mData.get(position);
    // A tree URI containing neither "fir" nor "mapple" gets "tree_land_blue_border". Otherwise the
    // name is the background URI plus "_circular". Example: tree "fir_green" with background
    // "bg_hill" gives "bg_hill_circular".
    String bgResName = ((!item.getTreeURI().contains("fir")) && (!item.getTreeURI().contains("mapple"))) ? "tree_land_blue_border" : item.getBackgroundURI() + "_circular";

    if (Utils.isTreeUnlocked(mContext, item.getUnlockLevel())) {
      // With an empty background URI the container keeps whatever background it currently has.
      if (!TextUtils.isEmpty(item.getBackgroundURI())) {
        holder.imageContainer.setBackgroundResource(Utils.getDrawableResourceIdentifier(mContext, bgResName));
      }
      // Clears the dark filter a recycled holder may still carry from a locked row.
      holder.treeImage.setColorFilter(null);
      holder.treeImage.setImageResource(Utils.getDrawableResourceIdentifier(mContext, item.getTreeURI()));
    } else {
      holder.imageContainer.setBackgroundResource(Utils.getDrawableResourceIdentifier(mContext, lockedBgName));
      // Black at alpha 200 of 255 with SRC_ATOP darkens only the image's own pixels and leaves
      // transparent areas clear.
      holder.treeImage.setColorFilter(Color.argb(200, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
      holder.treeImage.setImageResource(Utils.getDrawableResourceIdentifier(mContext, item.getTreeURI()));
    }
  }

  // Gets a single item for a given adapter position.
  public ShopItem getItem(int id) {
    return mData.get(id);
  }

  @Override
  public int getItemCount() {
    // The list must be non-null, because there is no null check here.
    return mData.size();
  }

  // stores and recycles views as they are scrolled off screen
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView treeImage,shadowImage;
    ConstraintLayout imageContainer;

    ViewHolder(View itemView) {
      super(itemView);
      treeImage = itemView.findViewById(R.id.iv_image);
      shadowImage = itemView.findViewById(R.id.shadow);
      imageContainer = itemView.findViewById(R.id.rl_image);
      // The holder is its own click listener, so the item is looked up when the tap happens, not
      // when the row is bound.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // getAdapterPosition() can be NO_POSITION (-1) during layout changes, which would make
      // getItem throw, so such clicks are ignored.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      adapterItemClickListener.showShopItemsDialog(getItem(position));
    }
  }
}
