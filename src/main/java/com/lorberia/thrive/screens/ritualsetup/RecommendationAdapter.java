/*
 * Lists recommendation strings in a RecyclerView where every row shares one view type, fixed at
 * construction. That type picks both the row layout and which listener callback a click fires:
 * onAddNewItem for the add-new style, onItemClick otherwise.
 */
package com.lorberia.thrive.screens.ritualsetup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;

import java.util.ArrayList;

public class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.ViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_ADD_NEW = 2;
    /**
     * One value for the whole adapter; getItemViewType returns it for every position.
     */
    public int viewType = VIEW_TYPE_NORMAL;
    private ArrayList<String> items;
    private OnClickListener onClickListener;

    /**
     * Keeps the given list itself, so changes the caller makes to it show after a notify call.
     */
    public RecommendationAdapter(int viewType, ArrayList<String> items, OnClickListener onClickListener) {
        this.viewType = viewType;
        this.items = items;
        this.onClickListener = onClickListener;
    }

    /**
     * The viewType argument comes from getItemViewType, so it always equals the field.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        int resource = (viewType == VIEW_TYPE_ADD_NEW) ? R.layout.item_recommendation_list_add_new : R.layout.item_recommendation_list_item;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resource, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        String text = items.get(position);
        holder.textViewRecommendation.setText(text);
        // The click reads the text back from the holder when clicked, so it reports whatever
        // string the recycled row currently shows.
        holder.clContainer.setOnClickListener(view -> {
            if (viewType == VIEW_TYPE_ADD_NEW)
                onClickListener.onAddNewItem(holder.textViewRecommendation.getText().toString());
            else
                onClickListener.onItemClick(holder.textViewRecommendation.getText().toString());
        });

    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Inner, non-static class, so each holder refers to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewRecommendation;
        ConstraintLayout clContainer;

        ViewHolder(View v) {
            super(v);
            textViewRecommendation = v.findViewById(R.id.tv_recommendation);
            clContainer = v.findViewById(R.id.container);
        }
    }

    /**
     * Implemented by the screen that owns the list.
     */
    public interface OnClickListener {

        void onItemClick(String item);

        void onAddNewItem(String item);
    }
}
