/*
 * Shows a day's tasks in a RecyclerView, with three row kinds picked from each Task's type:
 * meditation tasks get a ritual row, rating tasks a star-rating card, and all other tasks a plain
 * content row. onBindViewHolder styles the header and status icon from the task's status. The row
 * kind then decides which listener method a tap reaches, and locked, skipped and repeat taps each
 * go to their own method. The isMeditationSkipped flag is shared by every ritual row and changes
 * its launch button's label and click target. When a rating is submitted, the adapter removes an
 * item from the caller's list.
 */
package com.lorberia.thrive.screens.home.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.AtomNotificationManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.listeners.CalendarDailyTasksListListener;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.service.CustomFirebaseMessagingService;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.ArrayList;

public class CalendarDailyTasksAdapter extends RecyclerView.Adapter<CalendarDailyTasksAdapter.TaskViewHolder> {

    /**
     * View type ids. getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * match on them.
     */
    private static final int TYPE_RITUAL = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_RATING = 3;

    private Context context;
    private CalendarDailyTasksListListener calendarDailyTasksListListener;
    /**
     * This is the caller's list object, not a copy, so removing an entry after a rating submit
     * changes the caller's list too.
     */
    private ArrayList<Task> items;
    /**
     * Read at bind time for the button label and at tap time for routing. setMeditationSkipped
     * does not notify the adapter, so visible rows change only when they are bound again.
     */
    private boolean isMeditationSkipped;

    public CalendarDailyTasksAdapter(Context context, CalendarDailyTasksListListener calendarDailyTasksListListener,
                                     ArrayList<Task> items, boolean isMeditationSkipped) {
        this.context = context;
        this.calendarDailyTasksListListener = calendarDailyTasksListListener;
        this.items = items;
        this.isMeditationSkipped = isMeditationSkipped;
    }

    public boolean isMeditationSkipped() {
        return isMeditationSkipped;
    }

    public void setMeditationSkipped(boolean meditationSkipped) {
        isMeditationSkipped = meditationSkipped;
    }


    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any type other than rating or ritual gets the plain layout. All three holders extend
        // TaskViewHolder, so each also looks up the base views in its own layout.
        if (viewType == TYPE_RATING) {
            return new RatingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_star_rating, viewGroup, false));
        } else if (viewType == TYPE_RITUAL) {
            return new RitualViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar_daily_tasks_list_item_ritual, viewGroup, false));
        } else {
            return new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar_daily_tasks_list_item, viewGroup, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TaskViewHolder taskViewHolder, final int i) {
        Task item = items.get(i);

        // Rating rows stop here, before any header, status or click handling that uses the base
        // holder's views.
        if (TYPE_RATING == taskViewHolder.getItemViewType()) {
            handleRatingViewHolder((RatingViewHolder) taskViewHolder);
        } else {
            taskViewHolder.taskHeaderTextView.setText(item.getTitle());

            // Every status branch sets the paint flags because holders are recycled. OR adds the
            // strike-through for completed tasks, and AND with its complement clears it for the
            // rest, so a reused row does not keep the line.
            if (Status.COMPLETE.equals(item.getStatus())) {
                taskViewHolder.taskHeaderTextView.setTextColor(context.getResources().getColor(R.color.text_task_completed_header));
                taskViewHolder.taskHeaderTextView.setPaintFlags(
                        taskViewHolder.taskHeaderTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                taskViewHolder.taskCompletionStatusIV.setImageResource(R.drawable.ic_green_check_done);
                taskViewHolder.containerRL.setBackgroundResource(R.drawable.background_rounded_section_task);
            } else if (Status.LOCKED.equals(item.getStatus())) {
                taskViewHolder.taskHeaderTextView.setTextColor(context.getResources().getColor(R.color.text_task_locked_header));
                taskViewHolder.taskHeaderTextView.setPaintFlags(
                        taskViewHolder.taskHeaderTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                taskViewHolder.taskCompletionStatusIV.setImageResource(R.drawable.ic_lock_svg);
                taskViewHolder.containerRL.setBackgroundResource(R.drawable.background_rounded_task_locked);
            } else {
                if (TaskType.MEDITATION.equals(item.getTaskType())) {
                    taskViewHolder.taskCompletionStatusIV.setVisibility(View.GONE);
                } else {
                    taskViewHolder.taskCompletionStatusIV.setImageResource(R.drawable.ic_bulb_svg);
                }
                taskViewHolder.taskHeaderTextView.setTextColor(context.getResources().getColor(R.color.text_task_todo_header));
                taskViewHolder.taskHeaderTextView.setPaintFlags(
                        taskViewHolder.taskHeaderTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                taskViewHolder.containerRL.setBackgroundResource(R.drawable.background_rounded_section_task);
            }

            // Ritual rows ignore taps on the whole row, since their launch button takes them.
            // Their duration appears in the location line, not in the duration view.
            if (TYPE_RITUAL == taskViewHolder.getItemViewType()) {
                taskViewHolder.containerRL.setClickable(false);
                taskViewHolder.containerRL.setFocusable(false);
                handleRitualViewHolder((RitualViewHolder) taskViewHolder, item);
                taskViewHolder.taskDurationTextView.setVisibility(View.GONE);
            } else if (Status.LOCKED.equals(item.getStatus())) {
                taskViewHolder.containerRL.setOnClickListener(view -> calendarDailyTasksListListener.onLockItemClick(item));
                taskViewHolder.taskDurationTextView.setVisibility(View.GONE);
            } else {
                taskViewHolder.containerRL.setOnClickListener(view -> calendarDailyTasksListListener.onItemClick(item));
                // Example: a duration of 5 gives "5 mins " followed by the read string, and 1
                // gives "1 min ". Completed tasks and tasks with no duration hide the view.
                if (!Utils.isNull(item.getDurationMin()) && !Status.COMPLETE.equals(item.getStatus())) {
                    String duration = item.getDurationMin().intValue() + " min" +
                            (item.getDurationMin().longValue() > 1L ? "s " : " ") +
                            context.getResources().getString(R.string.calender_daily_task_list_duration_read);
                    taskViewHolder.taskDurationTextView.setText(duration);
                    taskViewHolder.taskDurationTextView.setVisibility(View.VISIBLE);
                } else {
                    taskViewHolder.taskDurationTextView.setVisibility(View.GONE);
                }
            }
        }


    }

    private void handleRatingViewHolder(final RatingViewHolder ratingViewHolder) {
        // Each bind resets the submit button to disabled and greyed. It turns active once the bar
        // reports at least 1 and turns off again below that.
        ratingViewHolder.btnSubmit.setEnabled(false);
        ratingViewHolder.btnSubmit.setTextColor(context.getResources().getColor(R.color.black_35));
        ratingViewHolder.ratingbar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            if (v >= 1) {
                ratingViewHolder.btnSubmit.setEnabled(true);
                ratingViewHolder.btnSubmit.setTextColor(context.getResources().getColor(R.color.black_100));
            } else {
                ratingViewHolder.btnSubmit.setEnabled(false);
                ratingViewHolder.btnSubmit.setTextColor(context.getResources().getColor(R.color.black_35));
            }
        });
        ratingViewHolder.btnSubmit.setOnClickListener(v -> {
            // The float rating is cast to int, so 3.5 stars is sent as 3. Because the first item
            // is removed, the rating row is assumed to sit at position 0; all rows are then
            // redrawn.
            calendarDailyTasksListListener.onRatingSubmitClick((int) ratingViewHolder.ratingbar.getRating());
            items.remove(0);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends on the task type alone. getItemCount returns 0 for a null list, so
        // these get calls only run when a list exists.
        if (TaskType.MEDITATION.equals(items.get(position).getTaskType())) {
            return TYPE_RITUAL;
        } else if (TaskType.RATING.equals(items.get(position).getTaskType())) {
            return TYPE_RATING;
        }
        return TYPE_CONTENT;
    }

    private void handleRitualViewHolder(final RitualViewHolder ritualViewHolderViewHolder, final Task task) {
        SharedPrefManager.getInstance(context);
        ritualViewHolderViewHolder.ritualImageView.setVisibility(View.VISIBLE);

        // Without a ritual setting, the header keeps the title from onBindViewHolder, and the
        // location line and reminder icon are left unchanged.
        if (task.getRitualSetting()!= null) {
            int duration = 4; //default
            // Example: a duration of 1 reads "for 1 min" and 10 reads "for 10 mins"; a missing
            // value uses the 4 above.
            if (task.getDurationMin() != null) {
                duration = task.getDurationMin().intValue();
            }
            ritualViewHolderViewHolder.taskHeaderTextView.setText("After " + task.getRitualSetting().getAnchorHabit() + ", I will " + task.getRitualSetting().getHabitName());
            ritualViewHolderViewHolder.ritualLocationDurationTV.setText(" in my " +  Utils.formatRitualLocation(task.getRitualSetting().getLocation()) + " for " + duration + " min" +(duration > 1 ? "s" : ""));

            //Setup click listeners and events
            ritualViewHolderViewHolder.editReminderIV.setOnClickListener(view -> calendarDailyTasksListListener.onReminderEditClick(task));
            int resource = R.drawable.ic_notification_off;
            // The bell shows as on only when checkNotificationStatus passes all three checks.
            if (checkNotificationStatus(task)){
                resource = R.drawable.ic_notification_on;
            }
            ritualViewHolderViewHolder.editReminderIV.setImageResource(resource);
        }

        // The background and clickability are reset on every bind, because the skipped branch
        // below darkens the background and a recycled holder would otherwise keep that.
        ritualViewHolderViewHolder.launchRoutineButton.setBackgroundCol(R.color.bg_rounded_button);
        ritualViewHolderViewHolder.launchRoutineButton.setButtonIcon(0);

        // The label is read at tap time, so it reflects the branch below. Skipped comes first: a
        // completed task on a skipped day shows "Do it again" but still calls onSkippedItemClick.
        ritualViewHolderViewHolder.launchRoutineButton.setOnClickListener(view -> {
            if(isMeditationSkipped){
                calendarDailyTasksListListener.onSkippedItemClick(task);
            }else if (ritualViewHolderViewHolder.launchRoutineButton.getButtonLabel().compareTo("Do it again") == 0) {
                calendarDailyTasksListListener.onItemClickedAgain(task);
            } else {
                calendarDailyTasksListListener.onItemClick(task);
            }
        });
        ritualViewHolderViewHolder.launchRoutineButton.setClickable(true);
        ritualViewHolderViewHolder.launchRoutineButton.setEnabled(true);


        // Completed wins over skipped for the label, so only a task that is not complete on a
        // skipped day gets the darker "Skipped Today" button.
        if (Status.COMPLETE.equals(task.getStatus())) {
            ritualViewHolderViewHolder.ritualLocationDurationTV.setTextColor(context.getResources().getColor(R.color.text_task_completed_header));
            ritualViewHolderViewHolder.launchRoutineButton.setButtonLabel("Do it again");
        } else if (isMeditationSkipped) {
            ritualViewHolderViewHolder.launchRoutineButton.setBackgroundCol(R.color.black_60);
            ritualViewHolderViewHolder.launchRoutineButton.setButtonLabel("Skipped Today");
        } else{
            ritualViewHolderViewHolder.launchRoutineButton.setButtonLabel("Start Meditating");
        }
        ritualViewHolderViewHolder.launchRoutineButton.setStrokeColAndWidth(0, R.color.white_05);
    }

    /**
     * Callers must pass a task with a non-null ritual setting, since its flags are read without a
     * check. The result is true only when the reminder channel is enabled and neither disable flag
     * is set.
     */
    private boolean checkNotificationStatus(Task task) {
        //We want to check for global disable and other options before building it.
        boolean notificationsReallyEnabled = AtomNotificationManager.isNotificationsEnabled(context, CustomFirebaseMessagingService.REMINDER_CHANNEL_ID);
        boolean notificationDisabledTemp = task.getRitualSetting().isNotificationDisabledTemp();
        boolean notificationOff = task.getRitualSetting().isNotificationOff();
        return notificationsReallyEnabled && !notificationDisabledTemp && !notificationOff;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * The base holder. The ritual and rating holders extend it, so onBindViewHolder can take one
     * type and cast by view type.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout containerRL;
        TextView taskHeaderTextView;
        TextView taskDurationTextView;
        ImageView taskCompletionStatusIV;

        TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            containerRL = (ConstraintLayout) itemView.findViewById(R.id.cl_container);
            taskHeaderTextView = itemView.findViewById(R.id.tv_header);
            taskDurationTextView = itemView.findViewById(R.id.tv_duration);
            taskCompletionStatusIV = itemView.findViewById(R.id.iv_task_completion_status);
        }
    }

    class RitualViewHolder extends TaskViewHolder {
        TextView tvHeader;
        ImageView taskCompletionIv;
        ImageView ritualImageView;
        TextView ritualLocationDurationTV;
        RoundedIconButton launchRoutineButton;

        ImageView editReminderIV;

        RitualViewHolder(@NonNull View itemView) {
            super(itemView);
            // These use the same ids as the base holder, so tvHeader and taskCompletionIv are the
            // same views as taskHeaderTextView and taskCompletionStatusIV.
            tvHeader = itemView.findViewById(R.id.tv_header);
            taskCompletionIv = itemView.findViewById(R.id.iv_task_completion_status);
            ritualImageView = itemView.findViewById(R.id.iv_ritual);
            ritualLocationDurationTV = itemView.findViewById(R.id.tv_location_duration);
            launchRoutineButton = itemView.findViewById(R.id.btn_launch_routine);
            editReminderIV = itemView.findViewById(R.id.iv_edit_ritual_time_settings);
            // Runs after all the lookups because it reads the layout params of the views just
            // found.
            initLayouts();

        }

        @SuppressLint("ResourceAsColor")
        private void initLayouts() {
            //Setting width and margins for edit ritual
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)editReminderIV.getLayoutParams();
            // Widths come from fractions of the screen width and vertical margins from fractions
            // of its height. The casts assume each view's parent is a ConstraintLayout.
            params.width = Utils.getSizeAsPerScreenWidth(0.10);
            params.topMargin = Utils.getSizeAsPerScreenHeight(0.015);
            params.rightMargin = Utils.getSizeAsPerScreenWidth(0.03);

            //Setting margin for the task completion status
            ConstraintLayout.LayoutParams paramsrc = (ConstraintLayout.LayoutParams)taskCompletionIv.getLayoutParams();
            paramsrc.rightMargin = Utils.getSizeAsPerScreenWidth(0.03);


            //Setting width and margin for the ritual image
            ConstraintLayout.LayoutParams paramsroutine = (ConstraintLayout.LayoutParams)ritualImageView.getLayoutParams();
            paramsroutine.width = Utils.getSizeAsPerScreenWidth(0.33);
            paramsroutine.topMargin = Utils.getSizeAsPerScreenHeight(0.015);

            //Setting margin for header
            ConstraintLayout.LayoutParams paramsHeader = (ConstraintLayout.LayoutParams)tvHeader.getLayoutParams();
            paramsHeader.topMargin = Utils.getSizeAsPerScreenHeight(0.015);

            ConstraintLayout.LayoutParams paramsButtonRoutine = (ConstraintLayout.LayoutParams)launchRoutineButton.getLayoutParams();
            paramsButtonRoutine.bottomMargin = Utils.getSizeAsPerScreenHeight(0.015);

        }
    }

    class RatingViewHolder extends TaskViewHolder {
        RatingBar ratingbar;
        Button btnSubmit;

        RatingViewHolder(@NonNull View itemView) {
            super(itemView);
            // handleRatingViewHolder uses only these two views; the inherited lookups are never
            // read for rating rows.
            ratingbar = itemView.findViewById(R.id.rb_rating);
            btnSubmit = itemView.findViewById(R.id.btn_submit);

        }
    }
}
