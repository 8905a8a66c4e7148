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
import com.lorberia.thrive.models.forest.Tree;

import java.util.List;

/**
 * Shows each tree reward as its name and image.
 */
public class TreeRewardAdapter extends RecyclerView.Adapter<TreeRewardAdapter.ViewHolder> {

    private List<Tree> mData;
    private LayoutInflater mInflater;
    private Context context;

    // data is passed into the constructor
    public TreeRewardAdapter(Context context, List<Tree> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tree_reward, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tree tree = mData.get(position);

        holder.treeName.setText(tree.getName());
        // The tree URI is turned into a drawable resource id on each bind.
        holder.treeIV.setImageResource(Utils.getDrawableResourceIdentifier(context, tree.getTreeURI()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView treeName;
        ImageView treeIV;

        ViewHolder(View itemView) {
            super(itemView);
            treeName = itemView.findViewById(R.id.tv_tree_name);
            treeIV = itemView.findViewById(R.id.iv_tree);
        }
    }
}
