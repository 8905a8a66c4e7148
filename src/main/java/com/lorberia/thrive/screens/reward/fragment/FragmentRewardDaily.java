/*
 * Shows the daily reward page: the reward-type image, fixed title and subtitle strings, a full
 * progress bar and the reward's own image. The reward is passed in the arguments bundle.
 * onCreateView unwraps it and returns no view when it is missing, so the base init() chain runs
 * only when there is a reward to bind.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.UserReward;

import org.parceler.Parcels;

public class FragmentRewardDaily extends FragmentBaseReward {


    private static final String KEY_USER_REWARD = "userReward";
    /**
     * The inflated root; initView looks up every child view inside it, so it must be set before
     * init().
     */
    private View mView;
    private ImageView imageView;
    private TextView tvDescription;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private ImageView progressIV;
    /**
     * Unwrapped from the arguments in processInputData; bindDataWithUi depends on it being
     * non-null.
     */
    private UserReward userReward;

    public static FragmentRewardDaily getInstance(UserReward userReward, int rank) {
        FragmentRewardDaily fragmentRewardGem = new FragmentRewardDaily();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_REWARD, Parcels.wrap(userReward));
        // The rank is stored under the literal key "rank", the same key the other reward pages
        // use.
        args.putInt("rank", rank);
        fragmentRewardGem.setArguments(args);
        return fragmentRewardGem;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This page inflates the fragment_reward_treasure layout.
        mView = inflater.inflate(R.layout.fragment_reward_treasure, container, false);
        processInputData();
        if (!isValidToProceed()) {
            // With no reward the fragment ends up with no view at all, and init() is skipped so
            // nothing tries to bind a null reward.
            return null;
        }
        init();

        return mView;
    }

    private void processInputData(){
        // The arguments are expected to exist here; the wrapped reward is unwrapped back into a
        // UserReward.
        userReward = (UserReward) Parcels.unwrap(getArguments().getParcelable(KEY_USER_REWARD));
    }

    private boolean isValidToProceed(){
        return userReward != null;
    }

    @Override
    protected void initView() {
        // Without arguments the view fields stay null.
        if (getArguments() == null) {
            return;
        }

        imageView = mView.findViewById(R.id.iv_image);
        tvTitle = mView.findViewById(R.id.tv_title);
        progressBar = mView.findViewById(R.id.progress_bar);
        progressIV = mView.findViewById(R.id.iv_progress);
        tvDescription = mView.findViewById(R.id.tv_description);
    }

    @Override
    protected void initLayouts() {

    }

    @Override
    protected void bindDataWithUi() {
        // The image is resolved by name through Utils from the reward's type URI.
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));
        tvTitle.setText(getString(R.string.reward_screen_daily_title));
        // Max and progress are both 100, so the bar is always shown full.
        progressBar.setMax(100);
        progressBar.setProgress(100);
        // This is the reward's own image, not the type image used above.
        progressIV.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardURI()));
        tvDescription.setText(getString(R.string.reward_screen_daily_sub_title));
    }


    @Override
    protected void initListener() {

    }
}
