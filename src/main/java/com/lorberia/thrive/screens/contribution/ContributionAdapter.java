/*
 * Binds the sorted contribution SKUs to price rows and records the tapped row as the selected
 * product in SharedPrefManager. The highlighted row is the one whose SKU id matches the stored
 * selection. Each tap calls notifyDataSetChanged, which rebinds every row so only one stays
 * highlighted, and also triggers the observer ContributionActivity registers to enable its pay
 * button.
 */
package com.lorberia.thrive.screens.contribution;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.lorberia.thrive.R;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.List;

public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.SingleItemRowHolder> {
    private List<SkuDetails> productList;
    private SharedPrefManager sharedPrefManager;
    private Activity activity;

    /**
     * Keeps the list reference it is given, so the caller's sorted order is the display order.
     */
    public ContributionAdapter(Activity activity, List<SkuDetails> productList) {
        this.productList = productList;
        this.activity = activity;
        sharedPrefManager = SharedPrefManager.getInstance(activity);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.element_contributions, viewGroup, false);
        return new SingleItemRowHolder(v);
    }

    /**
     * Selection is matched by SKU id, so the highlight holds even when the stored details are a
     * different object. Non-selected rows reset the background and typeface, because recycled
     * holders may still show the bold selected style.
     */
    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        SkuDetails singleProduct = productList.get(i);
        holder.amount.setText(singleProduct.getPrice());
        if (sharedPrefManager.getContributionSkuDetails() != null && singleProduct.getSku().
                equals(sharedPrefManager.getContributionSkuDetails().getSku())) {
            holder.amount.setBackground(activity.getResources().getDrawable(R.drawable.round_dark_grey_background));
            holder.amount.setTypeface(holder.amount.getTypeface(), Typeface.BOLD);
        } else {
            holder.amount.setBackground(activity.getResources().getDrawable(R.drawable.round_grey_background));
            holder.amount.setTypeface(null);
        }
        // Each tap overwrites the single stored selection; tapping the selected row again keeps it
        // selected.
        holder.amount.setOnClickListener(v -> {
            sharedPrefManager.setContributionSkuDetails(singleProduct);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        private TextView amount;
        private LinearLayout layout;

        public SingleItemRowHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.tv_amount);
            layout = view.findViewById(R.id.layout);
        }
    }
}
