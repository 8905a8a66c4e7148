/*
 * Shows a list of flow actions, each as either a full-width button row or a "tap anywhere" text
 * row, chosen per position from the action's isTapToNavigate flag. A button click posts an
 * ActionEvent on the default EventBus carrying the action's next target, completion flag and task
 * event type. One flag shared by all rows lets only the first click in this adapter post. Tap rows
 * only show the label and get no click handling here.
 */
package com.lorberia.thrive.common.ui.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow.Action;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContentActionsAdapter extends RecyclerView.Adapter<ContentActionsAdapter.ContentViewHolder> {
  /**
   * View type codes. getItemViewType returns them and onCreateViewHolder reads them back. Any code
   * other than ACTION_BUTTON_TO_CONTINUE gets the tap layout.
   */
  private static final int ACTION_BUTTON_TO_CONTINUE = 1;
  private static final int ACTION_TAP_TO_CONTINUE = 2;

  private final List<Action> items;

  /**
   * Set by the first button click and never cleared in this class, so after one post no button in
   * this adapter posts again for as long as it lives.
   */
  private boolean isActionInProgress;

  public ContentActionsAdapter(Context context, List<Action> items) {
    this.items = items;
  }

  @NonNull
  @Override
  public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == ACTION_BUTTON_TO_CONTINUE) {
      return new ActionButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_action, parent, false));
    }

    return new ActionTapViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_action_tap, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
    // The casts below hold because getItemViewType chose the holder class from this same
    // isTapToNavigate flag.
    Action action = items.get(position);
    if (action.isTapToNavigate()) {
      handleTapActionType((ActionTapViewHolder) holder, action);
    } else {
      handleButtonActionType((ActionButtonViewHolder) holder, action);
    }
  }

  private void handleButtonActionType(ActionButtonViewHolder holder, Action action) {
    holder.actionButton.setButtonLabel(action.getLabel());

    //TODO revisit, should we disable the button?
    holder.actionButton.setOnClickListener(view -> {
      // A second tap, on this button or another row's, finds the flag already set and posts
      // nothing.
      if (!isActionInProgress) {
        isActionInProgress = true;
        EventBus.getDefault().post(new ActionEvent(action.getNext(), action.isMarkCompletion(), action.getTaskEventType()));
      }
    });
  }

  private void handleTapActionType(ActionTapViewHolder holder, Action action) {
    holder.tvTapAnywhere.setText(action.getLabel());
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so RecyclerView never calls the methods that index items
    // directly.
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (items.get(position).isTapToNavigate()) {
      return ACTION_TAP_TO_CONTINUE;
    }
    return ACTION_BUTTON_TO_CONTINUE;
  }

  class ContentViewHolder extends RecyclerView.ViewHolder {

    ContentViewHolder(View itemView) {
      super(itemView);
    }
  }

  class ActionButtonViewHolder extends ContentViewHolder {

    private final RoundedIconButton actionButton;

    ActionButtonViewHolder(View itemView) {
      super(itemView);
      actionButton = itemView.findViewById(R.id.btn_action);

      //resize button
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
      layoutParams.width = Utils.getSizeAsPerScreenWidth(0.68d);
      actionButton.setLayoutParams(layoutParams);
    }
  }

  class ActionTapViewHolder extends ContentViewHolder {

    private final TextView tvTapAnywhere;

    ActionTapViewHolder(View itemView) {
      super(itemView);
      tvTapAnywhere = itemView.findViewById(R.id.tv_tap_anywhere);
    }
  }
}
