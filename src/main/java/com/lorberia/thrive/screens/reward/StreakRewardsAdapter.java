/*
 * Adapts a list of UserReward values into cells that show each reward's image and quantity. The
 * context given to the constructor is kept only to resolve the image resource from the reward URI,
 * while rows are inflated from the parent's own context. The list is held by reference and read on
 * every bind.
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

import java.util.List;

public class StreakRewardsAdapter extends RecyclerView.Adapter<StreakRewardsAdapter.ViewHolder> {

    private List<UserReward> userRewards;
    private Context context;

    /*
     * Constructor
     * Gets called when instance of this adapter created
     * */
    public StreakRewardsAdapter(Context context, List<UserReward> userRewards){
        this.context = context;
        this.userRewards = userRewards;
    }

    /*
     * Creates UI object and returns the holder
     * */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_streak_reward_list_item, parent, false);
        return new ViewHolder(view);
    }

    /*
     * Manipulate UI
     * */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserReward userReward = userRewards.get(position);
        // Resolves the reward URI to a drawable id through Utils with the stored context, so that
        // context must stay usable for as long as rows are being bound.
        holder.rewardIV.setImageResource(Utils.getDrawableResourceIdentifier(context,userReward.getRewardURI()));
        // String concatenation turns a quantity such as 4 into the text "4 ", with a trailing
        // space.
        holder.rewardQtyTV.setText(userReward.getQuantity() + " ");
    }

    /*
     * Get total count of data to be rendered
     * */
    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a NullPointerException.
        return userRewards == null ? 0 : this.userRewards.size();
    }

    /*
     * Holds UI ref and loads data
     * */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView rewardQtyTV;
        ImageView rewardIV;

        ViewHolder(View itemView) {
            super(itemView);
            rewardIV = itemView.findViewById(R.id.iv_reward);
            rewardQtyTV = itemView.findViewById(R.id.tv_reward_qty);
        }
    }
}
