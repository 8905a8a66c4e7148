/*
 * Binds a horizontal strip of date cells for a RecyclerView, one cell per CustomCalendarDate in
 * the list. On each bind, the cell's label, text weight, text colour, status icon and border are
 * chosen from a few tests: whether its position is the current selection, whether its date is
 * today, whether it falls outside the user's course start and end dates, and whether it is after
 * today. Tapping a selectable cell moves the selection and rebinds the old and new positions so
 * both redraw. The tap then reports the date and position to the RoutineDatesListListener. The
 * selection index is adapter state that every bind reads.
 */
package com.lorberia.thrive.screens.home.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.listeners.RoutineDatesListListener;
import com.lorberia.thrive.models.CustomCalendarDate;

import java.util.ArrayList;
import java.util.Date;

public class HorizontalCalendarViewAdapter extends RecyclerView.Adapter<HorizontalCalendarViewAdapter.ViewHolder> {

    private Context context;
    private RoutineDatesListListener routineDatesListListener;
    /**
     * Index of the previously selected cell, kept only so that cell can be rebound after a tap;
     * the constructor sets it and each tap overwrites it.
     */
    private int previousSelection;
    /**
     * Index of the selected cell; every bind compares its position with this to choose the label,
     * the bold text and the border colour.
     */
    private int currentSelection;
    /**
     * Minimum width, in pixels, applied to each new cell's container.
     */
    private int dateCellWidth;
    private ArrayList<CustomCalendarDate> items;
    private Date userCourseStartDate, userCourseEndDate;

    public HorizontalCalendarViewAdapter(Context context, RoutineDatesListListener routineDatesListListener, ArrayList<CustomCalendarDate> items, Date userCourseStartDate, Date userCourseEndDate,
                                         int currentSelection, int previousSelection, int dateCellWidth) {
        this.context = context;
        this.routineDatesListListener = routineDatesListListener;
        this.items = items;
        this.userCourseStartDate = userCourseStartDate;
        this.userCourseEndDate = userCourseEndDate;
        this.currentSelection = currentSelection;
        this.previousSelection = previousSelection;
        this.dateCellWidth = dateCellWidth;
        Log.d("sdadassa", "Item Counts " + items.size());
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    /**
     * Only stores the index; no cell is rebound here, so the caller must notify the adapter about
     * the old and new positions for them to redraw.
     */
    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    @NonNull
    @Override
    public HorizontalCalendarViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_calendar_dates_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per created holder, because recycled holders keep their container and its
        // width.
        holder.container.setMinimumWidth(dateCellWidth);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalCalendarViewAdapter.ViewHolder holder, final int position) {
        final CustomCalendarDate data = items.get(position);

        // Label precedence: today always reads "Today", even when selected; otherwise the selected
        // cell shows month and day, such as "Mar 05", and every other cell shows the weekday
        // pattern.
        CharSequence dateFormat = "";
        if (Utils.isToday(data.getDate())) {
            dateFormat = "Today";
        } else if (currentSelection == position)
            dateFormat = DateFormat.format("MMM dd", data.getDate());
        else
            dateFormat = DateFormat.format("EEEEE", data.getDate());

        holder.routineDateTextView.setText(Utils.capitaliseString(dateFormat + ""));

        // Bold is set for the selected cell and cleared for the others, since holders are recycled.
        if (currentSelection == position)
            holder.routineDateTextView.setTypeface(holder.routineDateTextView.getTypeface(), Typeface.BOLD);
        else
            holder.routineDateTextView.setTypeface(Typeface.create(holder.routineDateTextView.getTypeface(), Typeface.NORMAL));

        // Holds only a colour resource id here; it is resolved and applied after the branch below.
        int cardStrokeColor;
        if (currentSelection == position) {
            cardStrokeColor = R.color.border_card_calendar_selected;
        } else {
            cardStrokeColor = R.color.border_card_calendar_unselected;
        }
        // dates outside the user's course range are not selectable
        if (Utils.isDateBefore(data.getDate(), userCourseStartDate) || Utils.isDateBefore(userCourseEndDate, data.getDate())) {
            // The range test runs before the future-date test, so a future date outside the course
            // range is greyed out and unclickable rather than selectable.
            holder.cardView.setClickable(false);
            holder.routineDateTextView.setTextColor(context.getResources().getColor(R.color.border_card_calendar_unselected));
            holder.completionStatusImageView.setVisibility(View.INVISIBLE);

        } else if (Utils.isDateGreaterThanToday(data.getDate())) {
            // Future dates inside the range can be selected but never show a completion icon;
            // their text colour follows the selection.
            final int color;
            if (currentSelection == position)
                color = context.getResources().getColor(R.color.border_card_calendar_selected);
            else
                color = context.getResources().getColor(R.color.border_card_calendar_unselected);

            holder.routineDateTextView.setTextColor(color);
            holder.completionStatusImageView.setVisibility(View.INVISIBLE);
            // The position is captured at bind time. Example: with cell 3 selected, tapping cell 5
            // sets previous to 3 and current to 5. Both cells are rebound, so 3 returns to its
            // weekday label and 5 shows its month and day in bold. The listener is then called.
            holder.cardView.setOnClickListener(view -> {
                previousSelection = currentSelection;
                currentSelection = position;
                notifyItemChanged(previousSelection);
                notifyItemChanged(currentSelection);
                routineDatesListListener.onItemClick(data, position);
            });
        } else {
            // Today and past dates inside the range are always clickable and always use the
            // selected text colour, with a status icon only when the date carries one.
            holder.cardView.setClickable(true);
            int currentColor = context.getResources().getColor(R.color.border_card_calendar_selected);
            holder.routineDateTextView.setTextColor(currentColor);

            if (!Utils.isNull(data.getImageStatus())) {
                holder.completionStatusImageView.setAlpha(1f);
                holder.completionStatusImageView.setImageResource(data.getImageStatus());
                holder.completionStatusImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the cell layout does not
                // shift when there is no status.
                holder.completionStatusImageView.setVisibility(View.INVISIBLE);

            }

            holder.cardView.setOnClickListener(view -> {
                previousSelection = currentSelection;
                currentSelection = position;
                notifyItemChanged(previousSelection);
                notifyItemChanged(currentSelection);
                routineDatesListListener.onItemClick(data, position);
            });
        }
        //set the border color for selected item otherwise revert the border color
        holder.cardView.setStrokeColor(context.getResources().getColor(cardStrokeColor));
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty strip.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the cell's views once per holder so binds do not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView cardView;
        ImageView completionStatusImageView;
        TextView routineDateTextView;
        LinearLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            container = itemView.findViewById(R.id.container);
            completionStatusImageView = itemView.findViewById(R.id.iv_completionStatus);
            routineDateTextView = itemView.findViewById(R.id.tv_routineDate);
        }
    }
}
