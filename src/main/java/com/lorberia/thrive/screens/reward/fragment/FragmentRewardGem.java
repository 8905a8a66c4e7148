/*
 * Shows the gem or level reward page: the reward-type image, a title built from a fixed string
 * plus the quantity and a capitalised, pluralised type name, and a fixed description. The reward
 * and the game progress arrive wrapped in the arguments bundle. onCreateView unwraps them and runs
 * the base init() chain only when the reward is present.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.RewardType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.store.SharedPrefManager;

import org.parceler.Parcels;

public class FragmentRewardGem extends FragmentBaseReward {


    private static final String KEY_USER_REWARD = "userReward";
    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";
    private View mView;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvDescription;
    private SharedPrefManager sharedPrefManager;
    private UserReward userReward;
    private UserGameProgress userGameProgress;

    /**
     * Both model objects are wrapped with Parcels so they fit in the Bundle; the rank goes in as a
     * plain int under "rank".
     */
    public static FragmentRewardGem getInstance(UserReward userReward, UserGameProgress userGameProgress, int rank) {
        FragmentRewardGem fragmentRewardGem = new FragmentRewardGem();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_REWARD, Parcels.wrap(userReward));
        args.putParcelable(KEY_USER_GAME_PROGRESS, Parcels.wrap(userGameProgress));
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
        mView = inflater.inflate(R.layout.fragment_reward_gem, container, false);
        // The preferences manager is obtained from the current context before the arguments are
        // read.
        sharedPrefManager = SharedPrefManager.getInstance(getContext());
        processInputData();
        if (!isValidToProceed()) {
            // Only the reward is checked; a missing game progress does not stop the page from
            // being built.
            return null;
        }
        init();

        return mView;
    }

    private void processInputData(){
        // The arguments are expected to exist; each wrapped object is unwrapped back to its model
        // type.
        userReward = (UserReward) Parcels.unwrap(getArguments().getParcelable(KEY_USER_REWARD));
        userGameProgress = (UserGameProgress) Parcels.unwrap(getArguments().getParcelable(KEY_USER_GAME_PROGRESS));
    }

    private boolean isValidToProceed(){
        return userReward != null;
    }

    @Override
    protected void initView() {
        imageView = mView.findViewById(R.id.iv_image);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvDescription = mView.findViewById(R.id.tv_description);
    }

    @Override
    protected void initLayouts() {

    }

    @Override
    protected void bindDataWithUi() {
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));
        // The title is built by getTitle below, and the description comes from a single string
        // resource.
        tvTitle.setText(getTitle());
        tvDescription.setText(getTaskRewardDescription());

    }

    /**
     * Fields are joined with single spaces. A quantity of 5 with a type whose toString() is GEM
     * gives "<level title> 5 Gems", and a quantity of 1 gives "<level title> 1 Gem".
     */
    private String getTitle() {
        return getString(R.string.reward_screen_level_title) + " " + userReward.getQuantity() + " " + getFormattedString(userReward.getRewardType(), userReward.getQuantity());
    }

    private String getTaskRewardDescription() {
        return getString(R.string.reward_screen_level_description);
    }

    @Override
    protected void initListener() {

    }

    /**
     * The type's toString() is lowercased, an "s" is added for every quantity except 1 (so 0 and
     * negative values come out plural too), and then the first letter is uppercased. An empty
     * toString() would make substring(0, 1) throw.
     */
    private String getFormattedString(RewardType type, int quantity) {
        String word;
        if (quantity == 1) {
            word = type.toString().toLowerCase();
            return word.substring(0, 1).toUpperCase() + word.substring(1);
        } else {
            word = type.toString().toLowerCase() + "s";
            return word.substring(0, 1).toUpperCase() + word.substring(1);
        }
    }
}
