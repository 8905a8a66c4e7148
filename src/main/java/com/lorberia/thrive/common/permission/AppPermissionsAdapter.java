/*
 * Binds each PermissionData to a row showing its name and a switch set from its granted flag, and
 * forwards switch taps to the hosting context as a PermissionsListListener. The list is held by
 * reference, so changes the owner makes appear once it calls notifyDataSetChanged.
 */
package com.lorberia.thrive.common.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.listeners.PermissionsListListener;
import com.lorberia.thrive.models.PermissionData;

import java.util.ArrayList;

public class AppPermissionsAdapter extends RecyclerView.Adapter<AppPermissionsAdapter.ViewHolder> {

    private ArrayList<PermissionData> items;
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_app_permission_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PermissionData permissionData = items.get(position);
        holder.textViewPermission.setText(permissionData.getName());
        // A click listener is used instead of a checked-change listener, so setting the state here
        // during binding sends no request.
        holder.permissionSwitch.setChecked(permissionData.isPermissionGranted());
        // The context must implement PermissionsListListener, or the cast throws
        // ClassCastException on the first tap. A tap also toggles the switch on screen, and it
        // matches the real state again only after the data is refreshed and rebound.
        holder.permissionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PermissionsListListener) context).onItemClick(permissionData);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewPermission;
        Switch permissionSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            textViewPermission = itemView.findViewById(R.id.tv_permission);
            permissionSwitch = itemView.findViewById(R.id.sw_permission);
        }
    }

    public AppPermissionsAdapter(Context context, ArrayList<PermissionData> items) {
        this.context = context;
        this.items = items;
    }
}
