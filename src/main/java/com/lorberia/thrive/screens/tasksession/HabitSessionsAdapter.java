/*
 * Fills a grid of habit session cells from a list of tasks, one cell per task, each showing a
 * status icon and the rank of the task's course section. The task's status picks the icon. Cells
 * whose status is neither LOCKED nor UNLOCKED are tinted and pass a tap to the hosting context as
 * a CourseTaskListListener; the rest are untinted and ignore taps. The list is kept by reference,
 * so a caller that refills it must then call notifyDataSetChanged.
 */
package com.lorberia.thrive.screens.tasksession;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.CourseTaskListListener;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;

import java.util.ArrayList;
import java.util.Date;

public class HabitSessionsAdapter extends RecyclerView.Adapter<HabitSessionsAdapter.ViewHolder> {

    private ArrayList<Task> tasks;
    private Context context;
    private Date userCourseStartDate;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_habit_course_sessions_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Task task = tasks.get(position);
        int statusDrawableResourceId;
        // LOCKED shares the default branch, so any status without its own case shows the lock
        // icon.
        switch (task.getStatus()) {
            case COMPLETE:
                statusDrawableResourceId = R.drawable.ic_check_task;
                break;
            case PLAYABLE:
                statusDrawableResourceId = R.drawable.ic_play;
                break;
            case UNLOCKED:
                statusDrawableResourceId = R.drawable.ic_play_border_dark_pink;
                break;
            case LOCKED:
            default:
                statusDrawableResourceId = R.drawable.ic_lock_task;
                break;
        }
        holder.taskStatusIV.setImageResource(statusDrawableResourceId);
        // Both branches set the tint and the listener because holders are recycled; without the
        // else branch a locked cell could keep the tint and tap handler of a playable task it
        // showed earlier.
        if (!Status.LOCKED.equals(task.getStatus()) && !Status.UNLOCKED.equals(task.getStatus())) {
            holder.taskStatusIV.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.background_audio)));
            // The context given to the constructor must implement CourseTaskListListener, or this
            // cast throws a ClassCastException when the cell is tapped.
            holder.container.setOnClickListener((View v) -> ((CourseTaskListListener) context).onItemClick(task));
        } else {
            holder.taskStatusIV.setImageTintList(null);
            holder.container.setOnClickListener(null);
        }
        // Concatenation turns the rank into text, so setText shows the number instead of treating
        // it as a string resource id.
        holder.taskNumberTV.setText(task.getUserCourseSection().getRank() + "");
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid rather than throwing.
        if (tasks == null) {
            return 0;
        } else {
            return tasks.size();
        }
    }

    public HabitSessionsAdapter(@NonNull Context context, ArrayList<Task> tasks, @NonNull Date userCourseStartDate) {
        this.context = context;
        this.tasks = tasks;
        this.userCourseStartDate = userCourseStartDate;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView taskStatusIV;
        LinearLayout container;
        CardView iconContainer;
        TextView taskNumberTV;

        ViewHolder(View itemView) {
            super(itemView);
            taskStatusIV = (ImageView) itemView.findViewById(R.id.iv_task_status);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            iconContainer = (CardView) itemView.findViewById(R.id.cv_icon_container);
            taskNumberTV = (TextView) itemView.findViewById(R.id.tv_task_number);
        }
    }
}
