/*
 * Shows each quiz choice as a rounded button labelled from the choice. A tap hands that Choice to
 * the QuizCallback, which decides what follows. There is only one view type, so every row uses
 * item_content_choice.
 */
package com.lorberia.thrive.common.ui.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.fragment.ContentQuizFragment.QuizCallback;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.models.content.Flow.Choice;

import java.util.List;

public class ContentQuizChoicesAdapter extends RecyclerView.Adapter<ContentQuizChoicesAdapter.ViewHolder> {

  private Context context;
  private List<Choice> items;
  private QuizCallback callback;

  public ContentQuizChoicesAdapter(Context context, List<Choice> items, QuizCallback callback) {
    this.context = context;
    this.items = items;
    this.callback = callback;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_choice, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    Choice item = items.get(position);
    holder.choiceButton.setButtonLabel(item.getLabel());
    // The listener is replaced on every bind, so a recycled button reports the choice it now
    // shows. Nothing here stops repeated taps, so each tap calls onChoiceSelect again.
    holder.choiceButton.setOnClickListener(view -> {
      callback.onChoiceSelect(item);
    });

  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so onBindViewHolder never indexes it.
    return items == null ? 0 : items.size();
  }


  public class ViewHolder extends RecyclerView.ViewHolder {
    public RoundedIconButton choiceButton;

    ViewHolder(View itemView) {
      super(itemView);

      choiceButton = itemView.findViewById(R.id.btn_choice);
    }
  }
}
