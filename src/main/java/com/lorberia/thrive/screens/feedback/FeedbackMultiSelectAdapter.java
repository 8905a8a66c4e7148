/*
 * Shows the options of a multi-select feedback question as chips in a RecyclerView. A tap flips
 * the option's selected flag, redraws the chip's stroke and calls the listener with no arguments.
 * Selection is kept on the option objects themselves, so whoever passed the list in reads the
 * choices from that list.
 */
package com.lorberia.thrive.screens.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.robertlevonyan.views.chip.Chip;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.feedback.FeedbackMultiSelectOption;

import java.util.List;

public class FeedbackMultiSelectAdapter extends RecyclerView.Adapter<FeedbackMultiSelectAdapter.ViewHolder> {

    /* Variables */
    private Context context;
    private List<FeedbackMultiSelectOption> items;

    private OnChangeListener listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_form_multiselect_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedbackMultiSelectOption item = items.get(position);

        // Every position except 1, 4, 7 and so on gets a 45 px top margin; position 4 gives 4 % 3
        // = 1 and keeps the layout's own parameters.
        if (position % 3 != 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 45, 0, 0);
            holder.container.setLayoutParams(layoutParams);
        }

        holder.chip.setChipTextColor(context.getResources().getColor(R.color.text800));
        holder.chip.setStrokeColor(context.getResources().getColor(R.color.text50));
        // The background colour comes from the option's own colour resource, while the text and
        // stroke colours are the same for every chip.
        holder.chip.setChipBackgroundColor(context.getResources().getColor(item.getSelectedColor()));

        updateItemSelectedColor(holder, item);

        holder.chip.setText(item.getValue());

        // The click handler captures this bind's item and holder and updates the chip in place
        // without rebinding.
        holder.chip.setOnClickListener(view -> {
            item.setSelected(!item.isSelected());
            updateItemSelectedColor(holder, item);
            listener.onChange();
        });
    }

    /**
     * A stroke width of 6 marks a selected chip and 2 an unselected one; this is the only visual
     * sign of selection.
     */
    private void updateItemSelectedColor(@NonNull ViewHolder holder, FeedbackMultiSelectOption item) {
        if (item.isSelected()) {
            holder.chip.setStrokeSize(6);
        } else {
            holder.chip.setStrokeSize(2);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no chips instead of throwing.
        return items == null ? 0 : items.size();
    }

    public FeedbackMultiSelectAdapter(Context context, List<FeedbackMultiSelectOption> items, OnChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;

        private Chip chip;

        public ViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.ll_container);
            chip = view.findViewById(R.id.chip);

        }
    }

    /**
     * Called after every toggle, once the option's flag and stroke are already updated.
     */
    public interface OnChangeListener {
        public void onChange();
    }
}
