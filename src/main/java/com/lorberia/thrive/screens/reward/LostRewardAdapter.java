/*
 * Shows a list of UserReward rows in a RecyclerView, each with an amount label and an image. The
 * list is held by reference from the constructor, so a caller that fills it before setting the
 * adapter needs no change notification. The context both inflates the rows and resolves each
 * reward's image resource.
 */
package com.lorberia.thrive.screens.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.UserReward;

import java.util.ArrayList;

public class LostRewardAdapter extends RecyclerView.Adapter<LostRewardAdapter.ViewHolder> {

    private ArrayList<UserReward> mData;
    private LayoutInflater mInflater;
    private Context context;

    // data is passed into the constructor
    public LostRewardAdapter(Context context, ArrayList<UserReward> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lost_reward, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserReward userReward = mData.get(position);

        // Builds text such as " - 3 X" for quantity 3 and a reward type whose toString is X, with
        // a leading dash and spaces around the amount.
        holder.itemAmt.setText(" - " + String.valueOf(userReward.getQuantity()) + " " + userReward.getRewardType().toString());
        // The reward URI is mapped to a drawable resource id through Utils, using the stored
        // context.
        holder.itemImage.setImageResource(Utils.getDrawableResourceIdentifier(context, userReward.getRewardURI()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemAmt;
        ImageView itemImage;

        ViewHolder(View itemView) {
            super(itemView);
            itemAmt = itemView.findViewById(R.id.tv_lost_reward_amt);
            itemImage = itemView.findViewById(R.id.iv_lost_reward);
        }
    }
}
