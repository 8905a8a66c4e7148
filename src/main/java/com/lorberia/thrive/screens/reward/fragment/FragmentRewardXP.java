/*
 * Shows the XP reward screen. The reward and the user's game progress arrive as Parcels-wrapped
 * fragment arguments. The stored level and the level-up flag come from shared preferences in
 * onCreateView, before the base class's init() runs. bindDataWithUi then uses that state to set
 * the title, a progress bar over the current level's XP range, the level badge and the
 * description. If the reward argument is missing, no view is built at all.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.store.SharedPrefManager;

import org.parceler.Parcels;

public class FragmentRewardXP extends FragmentBaseReward {

    /**
     * Bundle keys under which getInstance stores the wrapped arguments and processInputData reads
     * them back.
     */
    private static final String KEY_USER_REWARD = "userReward";
    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";
    private View mView;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvTitleXp;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvDescription;
    private LinearLayout tvGained;
    private LinearLayout xpProgressLayout;
    private UserReward userReward;
    private UserGameProgress userGameProgress;

    /**
     * Read from shared preferences, so a level-up recorded elsewhere switches the title, the
     * subtitle and the description together.
     */
    private boolean isLevelIncreased;
    /**
     * The stored level whose min and max bound the progress bar and whose number appears on the
     * badge.
     */
    private Level level;

    private SharedPrefManager sharedPrefManager;

    /**
     * Builds the fragment with its inputs in the arguments Bundle, so they come back if the system
     * recreates the fragment. The order value is stored under "rank"; the factory passes 1 for XP.
     */
    public static FragmentRewardXP getInstance(UserReward userReward, UserGameProgress userGameProgress, int order) {
        FragmentRewardXP fragment = new FragmentRewardXP();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_REWARD, Parcels.wrap(userReward));
        args.putParcelable(KEY_USER_GAME_PROGRESS, Parcels.wrap(userGameProgress));
        args.putInt("rank", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_reward_xp, container, false);
        sharedPrefManager = SharedPrefManager.getInstance(getContext());
        // Level and flag must be loaded before init(), because bindDataWithUi reads both without
        // null checks.
        level = sharedPrefManager.getUserLevel();
        isLevelIncreased = sharedPrefManager.isLevelIncreased();
        processInputData();
        // Returning null gives the host no view for this page, and init() is skipped, so no widget
        // or data field is touched.
        if (!isValidToProceed()) {
            return null;
        }
        init();
        return mView;
    }

    private void processInputData() {
        userReward = Parcels.unwrap(getArguments().getParcelable(KEY_USER_REWARD));
        userGameProgress = Parcels.unwrap(getArguments().getParcelable(KEY_USER_GAME_PROGRESS));
    }

    private boolean isValidToProceed() {
        return userReward != null;
    }

    @Override
    protected void initView() {
        imageView = mView.findViewById(R.id.iv_image);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvTitleXp = mView.findViewById(R.id.tv_title_xp);
        progressBar = mView.findViewById(R.id.progress_bar);
        tvProgress = mView.findViewById(R.id.tv_progress);
        tvDescription = mView.findViewById(R.id.tv_description);
        tvGained = mView.findViewById(R.id.tv_xp_gained);
        xpProgressLayout = mView.findViewById(R.id.xp_progress_layout);
    }

    @Override
    protected void bindDataWithUi() {
        // The XP total is looked up by the enum's string form. The arithmetic two lines down
        // unboxes it, so the map must hold an XP entry.
        Long rewardQuantity = userGameProgress.getRewardQty().get(RewardType.XP.toString());
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));
        setTitle();
        // The bar spans only the current level, not total XP. For example, with a range of 100 to
        // 250 the max is 150, and a total of 180 gives progress 180 - 100 = 80.
        progressBar.setMax(getXPTargetCurrentLevel());
        progressBar.setProgress((int) (rewardQuantity - (int) level.getRangeMin()));
        tvProgress.setBackgroundResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardURI()));
        // The badge shows the level number as text over a drawable named by the reward's URI.
        tvProgress.setText(level.getNumber() + "");
        tvDescription.setText(getTaskRewardDescription(rewardQuantity));
    }

    @Override
    protected void initLayouts() {
        // All sizes are fractions of the screen. For example, the image is a square 30% of the
        // screen height, with a top margin of 10% of the height.
        LinearLayout.LayoutParams imageViewParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imageViewParam.height = Utils.getSizeAsPerScreenHeight(0.3);
        imageViewParam.width = Utils.getSizeAsPerScreenHeight(0.3);
        imageViewParam.topMargin = Utils.getSizeAsPerScreenHeight(0.1);
        imageView.setLayoutParams(imageViewParam);

        LinearLayout.LayoutParams tvGainedParam = (LinearLayout.LayoutParams) tvGained.getLayoutParams();
        tvGainedParam.topMargin = Utils.getSizeAsPerScreenHeight(0.03);
        tvGained.setLayoutParams(tvGainedParam);

        LinearLayout.LayoutParams xpProgressParam = (LinearLayout.LayoutParams) xpProgressLayout.getLayoutParams();
        xpProgressParam.width = Utils.getSizeAsPerScreenWidth(0.85);
        xpProgressLayout.setLayoutParams(xpProgressParam);

        LinearLayout.LayoutParams progressBarParam = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        progressBarParam.width = Utils.getSizeAsPerScreenWidth(0.74);
        progressBar.setLayoutParams(progressBarParam);

        LinearLayout.LayoutParams tvProgressParam = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
        tvProgressParam.width = Utils.getSizeAsPerScreenWidth(0.09);
        tvProgressParam.height = Utils.getSizeAsPerScreenWidth(0.09);
        tvProgress.setLayoutParams(tvProgressParam);
    }

    private void setTitle() {
        // On a level-up the title names the new level from the game progress, e.g. "You're on
        // Level 5!", and the subtitle is blanked. Otherwise the subtitle shows the gain, such as
        // "+20" followed by the formatted reward type.
        String title = isLevelIncreased ? "You're on Level " + userGameProgress.getLevel() + "!" : "You Gained";
        String secondaryTitle = isLevelIncreased ? "" : "+" + userReward.getQuantity() + Utils.getFormattedRewardType(userReward.getRewardType());
        tvTitle.setText(title);
        tvTitleXp.setText(secondaryTitle);
    }

    /**
     * Each bound is cast to int before subtracting, so a level from 100 to 250 gives a target of
     * 150.
     */
    private int getXPTargetCurrentLevel() {
        return (int) level.getRangeMax() - (int) level.getRangeMin();

    }

    /**
     * The text is chosen only by the level-up flag loaded in onCreateView.
     */
    private String getTaskRewardDescription(long xp) {
        return isLevelIncreased ? "You've levelled up. \uD83C\uDF89" : "That's some swift progress";
    }

    @Override
    protected void initListener() {

    }

}
