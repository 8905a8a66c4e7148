/*
 * Shows the water reward page: the reward-type image, a title made of a fixed string, the quantity
 * and the capitalised type name, and a description made of two joined strings. The reward and the
 * game progress come wrapped in the arguments bundle. onCreateView unwraps them and builds the
 * views through the base init() chain only when the reward is present.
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
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;

import org.parceler.Parcels;

public class FragmentRewardWater extends FragmentBaseReward {

    private static final String KEY_USER_REWARD = "userReward";
    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";
    /**
     * Holds the same "rank" key that the other reward pages write as a literal.
     */
    private static final String KEY_INTENT_RANK = "rank";
    private View mView;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvDescription;
    private UserReward userReward;
    private UserGameProgress userGameProgress;

    public static FragmentRewardWater getInstance(UserReward userReward, UserGameProgress userGameProgress, int rank){
        FragmentRewardWater fragmentRewardWater = new FragmentRewardWater();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_REWARD, Parcels.wrap(userReward));
        args.putParcelable(KEY_USER_GAME_PROGRESS, Parcels.wrap(userGameProgress));
        args.putInt(KEY_INTENT_RANK, rank);
        fragmentRewardWater.setArguments(args);
        return fragmentRewardWater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_reward_water, container, false);
        processInputData();

        if(!isValidToProceed()){
            // With no reward the fragment returns no view, and init() is skipped.
            return null;
        }
        init();

        return mView;
    }

    private void processInputData(){
        // The arguments are expected to exist here; the game progress is unwrapped even though
        // only the reward is validated.
        this.userReward = (UserReward) Parcels.unwrap(getArguments().getParcelable(KEY_USER_REWARD));
        this.userGameProgress = (UserGameProgress) Parcels.unwrap(getArguments().getParcelable(KEY_USER_GAME_PROGRESS));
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
        tvDescription = mView.findViewById(R.id.tv_description);
    }

    @Override
    protected void initLayouts() {


    }

    @Override
    protected void bindDataWithUi() {
        imageView.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), userReward.getRewardTypeURI()));
        // Unlike the gem page, the type name is never pluralised. A quantity of 2 with type WATER
        // gives "<water title> 2 Water".
        tvTitle.setText(getString(R.string.reward_screen_water_title)+" "+userReward.getQuantity() +" "+ getFormattedString(userReward.getRewardType().toString().toLowerCase()));
        String subTitle =getString(R.string.reward_screen_water_sub_title_1);
        // The two subtitle strings are joined with a single space.
        subTitle +=" "+getString(R.string.reward_screen_water_sub_title_2);
        tvDescription.setText(subTitle);
    }

    /**
     * Only the first character is uppercased and the rest is left as passed in, which here is
     * already lowercase. An empty string makes substring(0, 1) throw.
     */
    private String getFormattedString(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    @Override
    protected void initListener() {

    }
}
