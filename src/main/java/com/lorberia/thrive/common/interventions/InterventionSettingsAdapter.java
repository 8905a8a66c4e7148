/*
 * Adapts a list of InterventionData into RecyclerView rows showing each entry's name and
 * description with a right-arrow icon, and reports row taps to an
 * InterventionSettingsListListener. The list is held by reference, so changes to it show after a
 * notify call. Every row uses the same inflated layout and ViewHolder, whatever view type
 * getItemViewType reports.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.InterventionSettingsListListener;
import com.lorberia.thrive.models.InterventionData;

import java.util.ArrayList;

public class InterventionSettingsAdapter extends RecyclerView.Adapter<InterventionSettingsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<InterventionData> items;
    private InterventionSettingsListListener listeners;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intervention_settings_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InterventionData item = items.get(position);

        holder.appTitleTextView.setText(item.getName());
        holder.appSubtitleTextView.setText(item.getDescription());
        holder.appBlockedImageView.setImageResource(R.drawable.ic_arrow_right);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item and position captured at this bind; when the row is bound again
                // it gets a new listener with fresh values.
                listeners.onItemClick(item, position);
            }
        });
    }

    public InterventionSettingsAdapter(Context context, ArrayList<InterventionData> data, InterventionSettingsListListener listeners) {
        this.context = context;
        this.items = data;
        this.listeners = listeners;
    }

    @Override
    public int getItemViewType(int position) {
        // Reports the model's view type, but onCreateViewHolder ignores viewType and always builds
        // a ViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView appTitleTextView;
        TextView appSubtitleTextView;
        ImageView appIconImageView;
        ImageView appBlockedImageView;

        LinearLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            appTitleTextView = (TextView) itemView.findViewById(R.id.tv_appTitle);
            appSubtitleTextView = (TextView) itemView.findViewById(R.id.tv_appSubtitle);
            appIconImageView = (ImageView) itemView.findViewById(R.id.iv_appIcon);
            appBlockedImageView = (ImageView) itemView.findViewById(R.id.iv_appBlocked);
        }
    }
    class VHHeader extends RecyclerView.ViewHolder{
        private TextView tvHeader;

        public VHHeader(View v) {
            super(v);
            // Reads its header text view from the tv_appTitle id, the same id the row title uses.
            this.tvHeader = (TextView) v.findViewById(R.id.tv_appTitle);
        }
    }

}
