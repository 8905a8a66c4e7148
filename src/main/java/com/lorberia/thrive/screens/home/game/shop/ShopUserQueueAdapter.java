/*
 * Shows the user's queue of trees to plant as square tiles. Each tile has a background loaded
 * through Picasso, the tree image and, unless the adapter is limited to one item, a count badge
 * and a remove button. The list is replaced whole by setUserQueueObjects, and the adapter changes
 * no data itself. It passes each action to a callback set by the caller: removals go to
 * OnRemoveItem and then MergeItems, drags go to OnItemMove through onItemMove, and taps go to
 * ItemClickListener. The remove, move and merge listeners must be set before those actions can
 * happen.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.CircleTransform;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.QueueObject;

import java.util.ArrayList;
import java.util.List;

public class ShopUserQueueAdapter extends RecyclerView.Adapter<ShopUserQueueAdapter.ViewHolder> {

    /**
     * Starts out empty so the adapter can be attached before any data arrives; getItemCount also
     * returns 0 if null is set later.
     */
    private List<QueueObject> userQueueObjects = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    private OnItemMove mOnItemMove;
    private OnRemoveItem mOnRemoveItem;
    private MergeItems mMergeItems;
    /**
     * Must not be null, because it is unboxed in both onBindViewHolder and onClick.
     */
    private Boolean isLimitToOne;


    // data is passed into the constructor
    public ShopUserQueueAdapter(Context context, Boolean isLimitToOne) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.isLimitToOne = isLimitToOne;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_queue, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final QueueObject queueObject = userQueueObjects.get(position);
        final ViewHolder queueViewHolder = holder;

        // The background is loaded asynchronously by Picasso, while the tree image below is set at
        // once from a resource id.
        setImageBackground(queueObject.getBackgroundURI(), holder.itemImage);

        int treeImage = Utils.getDrawableResourceIdentifier(context, queueObject.getTreeURI());
        holder.itemTree.setImageResource(treeImage);

        if (isLimitToOne) {
            holder.itemRemove.setVisibility(View.GONE);
            holder.viewCount.setVisibility(View.GONE);
        } else {
            holder.itemRemove.setVisibility(View.VISIBLE);
            holder.viewCount.setVisibility(View.VISIBLE);
            // The item's count must be non-null here, because toString is called on it.
            holder.itemCount.setText(queueObject.getCount().toString());
        }

        // A listener is set anew on each bind and keeps the position from that bind. It hands the
        // count view and that position to OnRemoveItem, hides the button and then runs the merge
        // callback.
        holder.itemRemove.setOnClickListener(v -> {
            Log.d("TAG", "onClick: pos " + position);
            mOnRemoveItem.removeFromQueue(queueViewHolder.itemCount, position);
            // INVISIBLE rather than GONE keeps the button's space, so the tile layout does not
            // shift.
            queueViewHolder.itemRemove.setVisibility(View.INVISIBLE);
            mergeOnChange();
        });
    }

    private void setImageBackground(String bgImage, ImageView view) {

        final ImageView imageView = view;
        // An item whose background name is null or empty gets the shop's locked background, for
        // example.
        bgImage = TextUtils.isEmpty(bgImage) ? ShopItemsAdapter.lockedBgName : bgImage;
        int backgroundImage = Utils.getDrawableResourceIdentifier(context, bgImage);

        // Only a successful load changes the view; on failure the tile keeps whatever background
        // it had.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // Picasso holds a Target only weakly, so storing it as the view's tag keeps it alive until
        // the bitmap arrives.
        imageView.setTag(target);

        Picasso.get()
                .load(backgroundImage)
                .transform(new CircleTransform())
                .into(target);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        if (userQueueObjects == null)
            return 0;

        return userQueueObjects.size();
    }

    public QueueObject getItem(int position) {
        return userQueueObjects.get(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemShadow;
        TextView itemCount;
        ImageView itemImage;
        ImageButton itemRemove;
        View viewCount;
        ImageView itemTree;
        RelativeLayout itemOuterLayout;

        /**
         * Every size is a fraction of one value, Utils.getSizeAsPerScreenHeight(0.190). If that
         * value is 380px, the background and outer layout are 380 by 380, the shadow is 114 wide
         * and the tree is 266 tall.
         */
        ViewHolder(View itemView) {
            super(itemView);
            itemShadow = itemView.findViewById(R.id.item_queue_tree_shadow);
            itemCount = itemView.findViewById(R.id.tv_queue_item_count);
            itemImage = itemView.findViewById(R.id.iv_queue);
            itemRemove = itemView.findViewById(R.id.btn_item_remove);
            viewCount = itemView.findViewById(R.id.view_count);
            itemTree = itemView.findViewById(R.id.item_tree_image);
            itemOuterLayout = itemView.findViewById(R.id.item_outer_rl);
            itemView.setOnClickListener(this);

            //set queue background image size as per screen height
            RelativeLayout.LayoutParams img_layoutParams
                    = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
            img_layoutParams.width = Utils.getSizeAsPerScreenHeight(0.190);
            img_layoutParams.height = Utils.getSizeAsPerScreenHeight(0.190);
            itemImage.setLayoutParams(img_layoutParams);

            RelativeLayout.LayoutParams shadowLayoutParams
                    = (RelativeLayout.LayoutParams) itemShadow.getLayoutParams();
            // The int cast truncates, so for example 0.3 × 381 = 114.3 gives 114.
            shadowLayoutParams.width = (int)(Utils.getSizeAsPerScreenHeight(0.190) * .3); // 30% of background image
            itemShadow.setLayoutParams(shadowLayoutParams);

            RelativeLayout.LayoutParams treeLayoutParams
                    = (RelativeLayout.LayoutParams) itemTree.getLayoutParams();
            treeLayoutParams.height = (int)(Utils.getSizeAsPerScreenHeight(0.190) * .7); // 70% height of background Image
            itemTree.setLayoutParams(treeLayoutParams);

            RelativeLayout.LayoutParams outerLayoutParams
                    = (RelativeLayout.LayoutParams) itemOuterLayout.getLayoutParams();
            outerLayoutParams.width = Utils.getSizeAsPerScreenHeight(0.190);
            outerLayoutParams.height = Utils.getSizeAsPerScreenHeight(0.190);
            itemOuterLayout.setLayoutParams(outerLayoutParams);

        }

        @Override
        public void onClick(View view) {
            // Taps are ignored in single-item mode. The position is passed on exactly as
            // getAdapterPosition returns it.
            if (mClickListener != null && !isLimitToOne)
                mClickListener.onQueueItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onQueueItemClick(View view, int position);
    }

    public void setMoveListener(OnItemMove onItemMove) {
        this.mOnItemMove = onItemMove;
    }

    public void setRemoveListener(OnRemoveItem onRemoveItem) {
        this.mOnRemoveItem = onRemoveItem;
    }

    /**
     * Returns whatever moveItem reports; the adapter's own list is changed only if the caller
     * changes it.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        return mOnItemMove.moveItem(fromPosition, toPosition);
    }

    public interface OnItemMove {
        boolean moveItem(int fromPosition, int toPosition);
    }

    public void setMergeListener(MergeItems mergeListener) {
        this.mMergeItems = mergeListener;
    }

    public interface OnRemoveItem {
        void removeFromQueue(TextView itemCount, int position);
    }

    /**
     * Lets the caller merge or recount queue entries after a change; called here after every
     * removal.
     */
    public void mergeOnChange() {
        mMergeItems.onChange();
    }

    public interface MergeItems {
        void onChange();
    }

    /**
     * Keeps the caller's list rather than copying it, then redraws every row, so the caller must
     * keep the list in step with what is shown.
     */
    public void setUserQueueObjects(List<QueueObject> userQueueObjects) {
        this.userQueueObjects = userQueueObjects;
        notifyDataSetChanged();
    }
}
