/*
 * Shows a three-column grid of selectable feeling chips and reports the chosen values as a set.
 * The view inflates its layout, fills the shared items list with fifteen defaults and hands that
 * same list and itself to FeedbackMultiSelectAdapter. When the adapter signals a change, the view
 * rebuilds the selected values from items and forwards them to its own listener. updateItems swaps
 * the list contents in place, so the adapter keeps seeing the same list.
 */
package com.lorberia.thrive.common.ui.view.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.models.feedback.FeedbackMultiSelectOption;
import com.lorberia.thrive.screens.feedback.FeedbackMultiSelectAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeedbackFormMultiSelectView extends LinearLayout implements FeedbackMultiSelectAdapter.OnChangeListener {

  public interface OnChangeListener {

    void onChange(Set<String> valueList);
  }

  /**
   * Same list instance given to the adapter in init, so it is changed in place rather than
   * reassigned.
   */
  private List<FeedbackMultiSelectOption> items = new ArrayList<>();

  private RecyclerView chipsRV;
  private FeedbackMultiSelectAdapter adapter;
  private OnChangeListener listener;

  public FeedbackFormMultiSelectView(Context context) {
    super(context);
    init(context);
  }

  public FeedbackFormMultiSelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FeedbackFormMultiSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_feedback_form_multiselect, this);

    // Fifteen defaults in groups of three per color; with three columns and no span lookup set
    // here, each color group fills one row.
    items.add(new FeedbackMultiSelectOption("Happy", R.color.neutral));
    items.add(new FeedbackMultiSelectOption("Excited", R.color.neutral));
    items.add(new FeedbackMultiSelectOption("Hopeful", R.color.neutral));

    items.add(new FeedbackMultiSelectOption("Satisfied", R.color.positive));
    items.add(new FeedbackMultiSelectOption("Passionate", R.color.positive));
    items.add(new FeedbackMultiSelectOption("Surprised", R.color.positive));

    items.add(new FeedbackMultiSelectOption("Nothing", R.color.sub_neutral));
    items.add(new FeedbackMultiSelectOption("Okay", R.color.sub_neutral));
    items.add(new FeedbackMultiSelectOption("Relaxed", R.color.sub_neutral));

    items.add(new FeedbackMultiSelectOption("Confused", R.color.negative));
    items.add(new FeedbackMultiSelectOption("Disappointed", R.color.negative));
    items.add(new FeedbackMultiSelectOption("Bored", R.color.negative));

    items.add(new FeedbackMultiSelectOption("Frustrated", R.color.die));
    items.add(new FeedbackMultiSelectOption("Annoyed", R.color.die));
    items.add(new FeedbackMultiSelectOption("Insecure", R.color.die));

    chipsRV = findViewById(R.id.rv_chips);
    chipsRV.setLayoutManager(new GridLayoutManager(context, 3));
    chipsRV.setNestedScrollingEnabled(false);
    chipsRV.setItemAnimator(new DefaultItemAnimator());
    // Passing this makes onChange below the adapter's callback.
    adapter = new FeedbackMultiSelectAdapter(context, items, this);
    chipsRV.setAdapter(adapter);
  }

  /**
   * Replaces all options; an empty list leaves an empty grid, and getResult then returns an empty
   * set.
   */
  public void updateItems(List<FeedbackMultiSelectOption> newItems) {
    items.clear();
    items.addAll(newItems);
    adapter.notifyDataSetChanged();
  }

  /**
   * Returns a new set on each call; options sharing a value collapse into one entry, and no
   * selection gives an empty set.
   */
  public Set<String> getResult() {
    Set<String> result = new HashSet<>();

    for (FeedbackMultiSelectOption option : items) {
      if (option.isSelected()) {
        result.add(option.getValue());
      }
    }

    return result;
  }

  /**
   * Recomputes the full selection rather than a delta, so the listener always gets the complete
   * current set.
   */
  @Override
  public void onChange() {
    if (listener != null) {
      listener.onChange(getResult());
    }
  }

  public void setOnChangeListener(OnChangeListener listener) {
    this.listener = listener;
  }


}
