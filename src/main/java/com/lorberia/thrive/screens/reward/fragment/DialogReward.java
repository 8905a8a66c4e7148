/*
 * Fetches a reward described by a reference id, a reference type and an event type, shows it with
 * a randomised quantity, and records it when the user claims it. getInstance stores the three
 * values as argument strings, onCreate parses them and loads the local UserGameProgress, and
 * onViewCreated starts the fetch. The fetch's onComplete callback either fills the view or
 * dismisses the dialog. Claiming creates a UserReward through UserRewardStore and then updates the
 * per-type total through UserGameProgressStore. It then saves the progress to SharedPrefManager,
 * dismisses, and passes the claimed reward to the listener if one is set. The progress bar stays
 * visible and the claim button unclickable while either store call is pending.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.game.RewardStore;
import com.lorberia.thrive.store.game.UserGameProgressStore;
import com.lorberia.thrive.store.game.UserRewardStore;

import java.util.List;
import java.util.Map;

public class DialogReward extends DialogFragment implements RewardStore.OnCompleteListener {

    /**
     * Argument keys shared by getInstance, which writes them, and onCreate, which reads them back.
     */
    public static String KEY_REWARD_REFERENCE_ID = "reward_reference_id";
    public static String KEY_REWARD_REFERENCE_TYPE = "reward_reference_type";
    public static String KEY_REWARD_EVENT_TYPE = "reward_event_type";

    private TextView titleTV;
    private ImageView rewardIV;
    private RoundedIconButton claimButton;
    private View rewardContainerView;
    private ProgressBar progressBar;
    private OnClickListener mListener;

    private Reward reward;
    private String rewardReferenceID;
    private RewardReferenceType referenceType;
    private RewardEventType eventType;
    private RewardStore rewardStore;

    // userGameProgress
    private UserGameProgress userGameProgress;
    /**
     * Read once in onCreate and used as the id for the progress update.
     */
    private String userGameProgressID;
    private UserGameProgressStore userGameProgressStore;
    private SharedPrefManager sharedPrefManager;
    private UserRewardStore userRewardStore;

    // dialog tag
    private String dialogTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rewardReferenceID = bundle.getString(KEY_REWARD_REFERENCE_ID);
            // valueOf needs the exact constant names written by getInstance; a missing or unknown
            // string throws instead of falling back.
            referenceType = RewardReferenceType.valueOf((bundle.getString(KEY_REWARD_REFERENCE_TYPE)));
            eventType  = RewardEventType.valueOf(bundle.getString(KEY_REWARD_EVENT_TYPE));
        } else {
            dismissAllowingStateLoss();
        }

        // The tag the dialog was shown with picks the title wording in getTitle.
        dialogTag = getTag();

        sharedPrefManager = SharedPrefManager.getInstance(getContext());
        userGameProgress = sharedPrefManager.getUserGameProgress();
        userGameProgressID = userGameProgress.getId();
        rewardStore = RewardStore.getInstance();
        userGameProgressStore = UserGameProgressStore.getInstance();
        userRewardStore = UserRewardStore.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature only works before the dialog has content, so the title bar is removed
            // here, before the view is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Each start applies the fade animation style, a transparent background and a
            // full-width, content-height layout.
            params.windowAnimations = R.style.DialogFadeAnimation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Allows the dialog to be cancelled, even while a claim is pending.
            setCancelable(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dialog_reward, container,false);

        titleTV = view.findViewById(R.id.tv_title);
        rewardIV = view.findViewById(R.id.iv_image);
        claimButton  = view.findViewById(R.id.btn_claim);
        progressBar = view.findViewById(R.id.progressBar);
        rewardContainerView = view.findViewById(R.id.ll_reward_container);

        // set default
        toggleProgressBar(true);
        // Until the fetch answers, the reward container is INVISIBLE rather than GONE, so it keeps
        // its space and the layout does not change size when it appears.
        toggleRewardContainer(false);

        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchData();

        // event handlers
        claimButton.setOnClickListener((view1)->claimReward());
        // The button stays unclickable until updateView enables it for a reward that passed the
        // checks in onComplete.
        toggleClaimButton(false);
    }

    private void toggleProgressBar(boolean show){
        int visibility = show ?  View.VISIBLE: View.GONE;
        // GONE frees the spinner's space, unlike the container toggle, which uses INVISIBLE.
        progressBar.setVisibility(visibility);
    }

    private void toggleRewardContainer(boolean show){
        int visibility = show ? View.VISIBLE: View.INVISIBLE;
        rewardContainerView.setVisibility(visibility);
    }

    private void fetchData(){
        // This dialog is the callback, and the store reports the result through onComplete.
        rewardStore.getRewardByReferenceIDType(rewardReferenceID, referenceType, eventType, this);
    }

    @Override
    public void onComplete(Reward reward) {
        this.reward = reward;
        // The fetched quantity is always replaced by a random value from 1 to 5 before display. A
        // null reward skips that step and the dialog dismisses, as it also does for a reward type
        // the config does not enable.
        randomiseRewardQuantity();
        if(reward != null && Utils.isRewardFrontEnabledInConfig(reward.getType())){
            updateView();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void updateView(){
        titleTV.setText(getTitle());
        rewardIV.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), reward.getRewardTypeURI() ));
        toggleProgressBar(false);
        toggleRewardContainer(true);
        toggleClaimButton(true);
    }

    private String getTitle(){
        // capitalize first letter of a word
        String rewardTypeString = reward.getType().toString();
        // Turns the type name into a capitalised plural: quantity 3 and a type named STAR give "3
        // Stars".
        String quantity = reward.getQuantity() + " " + ((rewardTypeString.substring(0,1)).toUpperCase() + rewardTypeString.substring(1).toLowerCase() + "s");

        // With the COURSE_RESTART_REWARD_DIALOG tag, the title is the reward description followed
        // by that text; any other tag gives "You Earned 3 Stars".
        if("COURSE_RESTART_REWARD_DIALOG".equals(dialogTag)){
            return reward.getDescription() + " " + quantity;
        }
        return "You Earned " + quantity;
    }

    private void toggleClaimButton(boolean show){
        // Only clickability changes; the button's look is left as it is.
        claimButton.setClickable(show);
    }

    private void claimReward(){
        // update ui
        toggleProgressBar(true);
        // Disabling the button first keeps a second tap from creating a second UserReward while
        // this one is pending.
        toggleClaimButton(false);

        // Copies the reward's fields, including the randomised quantity, into a new UserReward, so
        // the stored reward matches what the dialog showed.
        UserReward userReward = new UserReward();
        userReward.setQuantity(reward.getQuantity());
        userReward.setRewardID(reward.getId());
        userReward.setReferenceID(reward.getReferenceID());
        userReward.setRewardDescription(reward.getDescription());
        userReward.setRewardEventType(reward.getEventType());
        userReward.setRewardURI(reward.getRewardURI());
        userReward.setRewardTypeURI(reward.getRewardTypeURI());
        userReward.setRewardReferenceType(reward.getReferenceType());
        userReward.setRewardType(reward.getType());

        // create user reward doc and update user game progress
        userRewardStore.create(userReward, new UserRewardStore.OnCompleteListener() {
            @Override
            public void onUserRewardFetch(UserReward fetchedReward) {

            }

            @Override
            public void onUserRewardsFetch(List<UserReward> userRewards) {

            }

            @Override
            public void onUserRewardsUpdate(List<UserReward> userRewards) {

            }

            @Override
            public void onComplete(UserReward createdReward) {
                // Only creation completion matters here. The local userReward, not the returned
                // object, is what the progress update and the listener receive.
                updateUserGameProgress(userReward);
            }
        });
    }


    /*
    * Updates user game progress
    * */
    private void updateUserGameProgress(UserReward userReward){
        long rewardQty = 0L;
        // get reward qty
        if(!Utils.isEmpty(userGameProgress.getRewardQty()) && userGameProgress.getRewardQty().containsKey(userReward.getRewardType().toString())){
            rewardQty = userGameProgress.getRewardQty().get(userReward.getRewardType().toString());
        }

        // The store reports a quantity back in onRewardUpdateComplete; the interface's other
        // callbacks are left empty for this call.
        userGameProgressStore.updateUserReward(userReward, userGameProgressID, rewardQty, new UserGameProgressStore.OnCompleteListener() {
            @Override
            public void onRewardUpdateComplete(long rewardQty, UserReward updatedReward) {
                // update local copy user game progress
                userGameProgress.getRewardQty().put(userReward.getRewardType().toString(), rewardQty);
                // The map entry above is replaced by the total the store reported. Saving it lets
                // later reads of SharedPrefManager see the claimed reward without another fetch.
                sharedPrefManager.setUserGameProgress(userGameProgress);
                // close dialog
                dismissAllowingStateLoss();
                // A listener that was never set, or lost when the dialog was recreated, is
                // skipped here.
                if (mListener != null) {
                    mListener.onClaimedListener(userReward);
                }
            }

            @Override
            public void onRewardStreakUpdateComplete(Map<String, Long> rewardQtys, UserStreak userStreak) {

            }

            @Override
            public void onLevelUpdateComplete(int level) {

            }

            @Override
            public void onRewardsStreaksUpdateComplete(Map<String, Long> rewardQtys, Map<String, UserStreak> userStreaks) {

            }

            @Override
            public void onRewardsUpdateComplete(Map<String, Long> rewardQtys) {

            }

            @Override
            public void onUserGameProgressFetch(UserGameProgress userGameProgress) {

            }

            @Override
            public void onComplete() {

            }
        });
    }



    public interface OnClickListener {
        void onClaimedListener(UserReward userReward);
    }

    /*
    *  @params rewardReferenceId : reference id of the reward to fetch
    *  */
    public static DialogReward getInstance(String rewardReferenceId,
                                           RewardReferenceType rewardReferenceType,
                                           RewardEventType rewardEventType,
                                           OnClickListener mListener){
        DialogReward dialogReward = new DialogReward();
        Bundle bundle = new Bundle();

        bundle.putString(KEY_REWARD_REFERENCE_ID, rewardReferenceId);
        // toString must give each enum's constant name, because onCreate parses these strings with
        // valueOf. A null type throws here.
        bundle.putString(KEY_REWARD_REFERENCE_TYPE, rewardReferenceType.toString());
        bundle.putString(KEY_REWARD_EVENT_TYPE,  rewardEventType.toString());
        dialogReward.setArguments(bundle);
        dialogReward.mListener = mListener;
        return dialogReward;
    }

    /**
     * Gives a dialog restored after recreation, which has lost its listener, the host's again.
     */
    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /*
    Helper functions
    * */
    private void randomiseRewardQuantity(){
        if (reward == null) {
            return;
        }
        int randomRewardQty = getRandomNumberInRange(1 ,5);
        reward.setQuantity(randomRewardQty);
    }

    private static int getRandomNumberInRange(int min, int max) {
        // Math.random is in [0, 1), so scaling by 5, truncating and adding 1 gives 1 to 5; for
        // example, 0.73 gives 3.65, then 3, then 4.
        return (int)(Math.random() * ((max - min) + 1)) + min;
    }

    @Override
    public void onRewardsFetch(List<Reward> rewards) {

    }


}
