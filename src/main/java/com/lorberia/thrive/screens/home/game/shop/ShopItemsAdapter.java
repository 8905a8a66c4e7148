/*
 * Shows the shop's trees as cards in a RecyclerView, each drawn either unlocked (its own
 * background, tree image and a Plant Next or Planting Next label) or locked (a shared locked
 * background, a darkened image and the level needed). onBindViewHolder picks the state for each
 * row from the item's unlock level and from selectedTreeId, the single tree marked as planting
 * next. Taps go through ViewHolder.onClick. Tapping the status strip of an unlocked tree makes it
 * the selection, redraws every row and notifies the ItemClickListener; tapping it on a locked tree
 * shows a toast instead. Toasts are kept in a stack handed in by setToastStack, which must be set
 * before any status strip or tree image is tapped, so that later taps can cancel toasts still
 * showing.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class ShopItemsAdapter extends RecyclerView.Adapter<ShopItemsAdapter.ViewHolder> {

    /**
     * Event names passed to AnalyticsManager.track from onClick, each along with the tree name,
     * source screen and unlock level.
     */
    private static String ANALYTICS_EVENT_ADD_NEXT_TREE = "uA_addTreeToPlantingNext";
    private static String ANALYTICS_EVENT_TREE_IMAGE = "uC_nurseryScreen_treeImage";
    private static String ANALYTICS_EVENT_TREE_LOCKED = "sR_treeLockedToast";

    private List<ShopItem> mData;
    /**
     * Public because ShopUserQueueAdapter falls back to this same drawable name when a queue item
     * has no background.
     */
    public static final String lockedBgName = "bg_locked_tree";
    private static final String lockedThemeColor = "#9FBCF1";
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mClickListener;
    /**
     * Matched against item ids ignoring case; null or empty means no row shows Planting Next.
     * Setting it through setUpdateTreeSelection also redraws the rows.
     */
    public String selectedTreeId;
    /**
     * Shared with the caller, so toasts pushed here can also be cancelled from outside, and vice
     * versa.
     */
    private Stack<AtomLockedToast> toastStack;

    // data is passed into the constructor
    public ShopItemsAdapter(Context context, List<ShopItem> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopItem currentShopItem = mData.get(position);

        holder.itemName.setText(currentShopItem.getName());
        // Reset before branching because views are recycled: a row last bound as the selection
        // would otherwise keep its theme colour and white text.
        holder.viewTreeStatus.setBackgroundColor(mContext.getResources().getColor(R.color.bg_fragment_shop_item));
        holder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.black_1000));
        if (Utils.isTreeUnlocked(mContext, currentShopItem.getUnlockLevel())) {

            //set background image
            if (!TextUtils.isEmpty(currentShopItem.getBackgroundURI())) {
                int id = Utils.getDrawableResourceIdentifier(mContext, currentShopItem.getBackgroundURI());
                holder.treeParentView.setBackgroundResource(id);
            }

            // Only one row can match, so at most one card shows the border and the Planting Next
            // label at a time.
            if (!TextUtils.isEmpty(selectedTreeId) && selectedTreeId.equalsIgnoreCase(currentShopItem.getId())) {
                holder.borderView.setVisibility(View.VISIBLE);
                holder.itemPrice.setTextColor(Color.WHITE);
                holder.itemPrice.setText("Planting Next");
                holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(currentShopItem.getThemeColor())) {
                    // The theme colour must be a string Color.parseColor accepts, such as #RRGGBB,
                    // or binding this row throws.
                    holder.viewTreeStatus.setBackgroundColor(Color.parseColor(currentShopItem.getThemeColor()));
                }
            } else {
                holder.borderView.setVisibility(View.GONE);
                holder.itemPrice.setText("Plant Next");
                holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_item_add, 0, 0, 0);
            }
            // Clears any darkening filter left from a locked row that previously used this
            // recycled view.
            holder.itemImage.setColorFilter(null);
            int treeImage = Utils.getDrawableResourceIdentifier(mContext, currentShopItem.getTreeURI());
            holder.itemImage.setImageResource(treeImage);

        } else {
            int lockedBackgroundId = Utils.getDrawableResourceIdentifier(mContext, lockedBgName);
            holder.treeParentView.setBackgroundResource(lockedBackgroundId);
            holder.borderView.setVisibility(View.GONE);
            int treeImageLocked = Utils.getDrawableResourceIdentifier(mContext, currentShopItem.getTreeURI());
            // Black at alpha 200 of 255 is drawn over the tree, darkening it by about 78%.
            // SRC_ATOP paints only where the image is opaque, so its transparent parts stay clear.
            holder.itemImage.setColorFilter(Color.argb(200, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            holder.itemImage.setImageResource(treeImageLocked);

            // An unlock level of 5, for example, shows "Level 5" next to the lock icon.
            holder.itemPrice.setText(("Level ") + currentShopItem.getUnlockLevel());
            holder.itemPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_item_locked, 0, 0, 0);
        }
    }

    /**
     * Redraws all rows, because both the previously selected row and the newly selected one change
     * their look.
     */
    public void setUpdateTreeSelection(String id) {
        selectedTreeId = id;
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Index into the same list that the adapter shows.
     */
    public ShopItem getItem(int pos) {
        return mData.get(pos);
    }

    public void setToastStack(Stack<AtomLockedToast> stack) {
        toastStack = stack;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        View treeParentView;
        TextView itemName, itemPrice;
        ImageView itemImage;
        View viewTreeStatus;
        View borderView;


        /**
         * Only the status strip and the tree image take clicks; the rest of the card does not
         * respond.
         */
        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            treeParentView = itemView.findViewById(R.id.view_tree_parent);
            itemName = itemView.findViewById(R.id.tv_item_name);
            itemImage = itemView.findViewById(R.id.iv_shop_tree);
            itemPrice = itemView.findViewById(R.id.tv_item_price);
            borderView = itemView.findViewById(R.id.view_border);

            viewTreeStatus = itemView.findViewById(R.id.view_tree_status);
            viewTreeStatus.setOnClickListener(this);
            itemImage.setOnClickListener(this);

            //Set Margin
            RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // The margins and the width are fractions of the screen passed to Utils, so the card's
            // size follows the screen rather than the layout XML.
            cardViewParams.bottomMargin = Utils.getSizeAsPerScreenHeight(0.015d);
            cardViewParams.leftMargin = Utils.getSizeAsPerScreenWidth(0.0225d);
            cardViewParams.rightMargin = Utils.getSizeAsPerScreenWidth(0.0225d);
            cardViewParams.width = Utils.getSizeAsPerScreenWidth(0.33d);
            cardView.setLayoutParams(cardViewParams);

        }

        @Override
        public void onClick(View view) {
            // Position is read at click time, not bind time, so it follows later changes to the
            // list; a click while the position is not yet known is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is read from the list as it stands at click time, so the tap acts on the
            // row the user actually sees.
            final ShopItem shopItem = mData.get(position);

            HashMap<String, Object> map = new HashMap<>();
            map.put("treeName",shopItem.getName());
            map.put("sourceScreen", "nurseryScreen");
            map.put("gameLevel", shopItem.getUnlockLevel());

            if (view.getId() == R.id.view_tree_status) {
                if (Utils.isTreeUnlocked(mContext, shopItem.getUnlockLevel())) {
                    // The selection changes even when no listener is set, but the listener call
                    // and the analytics event both need mClickListener.
                    setUpdateTreeSelection(shopItem.getId());
                    if (mClickListener != null) {
                        mClickListener.onButtonClick(position);
                        map.put("treeStatus","unlocked");
                        AnalyticsManager.track(mContext, ANALYTICS_EVENT_ADD_NEXT_TREE, map);
                    }
                } else {
                    // Only the most recent toast is cancelled, so repeated taps on locked trees
                    // replace the newest toast instead of queueing toasts behind it.
                    if (!toastStack.isEmpty()) {
                        toastStack.pop().cancel();
                    }

                    AtomLockedToast toast = AtomLockedToast.makeText(mContext, mContext.getString(R.string.LOCKED), "Unlocks after you reach level " + shopItem.getUnlockLevel());
                    toastStack.push(toast);
                    toast.show();

                    map.put("treeStatus","locked");
                    AnalyticsManager.track(mContext, ANALYTICS_EVENT_TREE_LOCKED, map);
                }
            } else if (view.getId() == R.id.iv_shop_tree) {
                // Tapping a tree image clears every pending toast before handing off to the
                // listener.
                while (!toastStack.isEmpty()) {
                    toastStack.pop().cancel();
                }
                if (mClickListener != null) {
                    mClickListener.onTreeClick(position);
                }
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        /**
         * Called with the adapter position after an unlocked tree has already been made the
         * selection.
         */
        void onButtonClick(int position);

        void onTreeClick(int position);
    }

}
