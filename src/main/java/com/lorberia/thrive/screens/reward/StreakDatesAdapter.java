/*
 * Adapts a list of CustomCalendarDate values into streak cells, each showing a short weekday label
 * and a completion image. The adapter keeps the caller's list by reference and reads it on every
 * bind, so changes made to that list show once the caller notifies the adapter.
 */
package com.lorberia.thrive.screens.reward;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.models.CustomCalendarDate;

import java.util.List;

public class StreakDatesAdapter extends RecyclerView.Adapter<StreakDatesAdapter.ViewHolder> {

    private List<CustomCalendarDate> calendarDates;

    /*
    * Constructor
    * Gets called when instance of this adapter created
    * */
    public StreakDatesAdapter(List<CustomCalendarDate> calendarDates){
        this.calendarDates = calendarDates;
    }

    /*
    * Creates UI object and returns the holder
    * */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_streak_list_item, parent, false);
        return new ViewHolder(view);
    }

    /*
    * Manipulate UI
    * */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomCalendarDate date = calendarDates.get(position);
        // The five-letter E pattern gives the narrow form of the date's weekday name, for example
        // a single letter in English.
        holder.streakDayTV.setText(DateFormat.format("EEEEE", date.getDate()).toString());
        // getImageStatus must return a drawable resource id, since it goes straight to
        // setImageResource.
        holder.streakCompletionIV.setImageResource(date.getImageStatus());
    }


    /*
    * Get total count of data to be rendered
    * */
    @Override
    public int getItemCount() {
        // Returns zero for a null list, so an adapter built before any data exists renders empty.
        return calendarDates == null ? 0 : this.calendarDates.size();
    }


    /*
    * Holds UI ref and loads data
    * */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView streakDayTV;
        ImageView streakCompletionIV;

        ViewHolder(View itemView) {
            super(itemView);
            streakCompletionIV = itemView.findViewById(R.id.iv_streak_completion);
            streakDayTV = itemView.findViewById(R.id.tv_streak_day);
        }
    }
}
