/*
 * Shows a dialog listing the session's rewards merged by reward type, with yes and cancel buttons
 * that both dismiss it and then report onQuit or onContinue. onCreateView reads the game session
 * from SharedPrefManager and runs init. init fills the list before building a horizontal
 * LostRewardAdapter over it, so no change notification is needed. Each resume widens the window to
 * 90% of the screen.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.screens.reward.LostRewardAdapter;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DialogLostReward extends DialogFragment {

    private View mView;
    private RecyclerView recyclerQueue;
    private LostRewardAdapter adapterQueue;
    private LinearLayout yesBtn, cancelBtn;

    private OnClickListener onClickListener;

    private ArrayList<UserReward> rewardList;
    private HashMap<String, UserReward> rewardsMap;
    private GameSession gameSession;
    private SharedPrefManager sharedPrefManager;

    /**
     * The listener is set as a field and is not kept in the arguments, so a dialog the system
     * recreates has a null listener and the buttons only dismiss it.
     */
    public static DialogLostReward getInstance(OnClickListener onClickListener) {
        DialogLostReward dialogLostReward = new DialogLostReward();
        dialogLostReward.onClickListener = onClickListener;
        return dialogLostReward;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes 90% of the display width in pixels, for example 972 on a 1080 pixel wide screen,
        // and keeps the window's current height.
        int width = (int) (getResources().getDisplayMetrics().widthPixels*0.90);
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_lose_reward, container, false);
        // Fresh collections on each view creation keep rewards from an earlier view from being
        // listed twice, because populateRewardsList only appends.
        rewardList = new ArrayList<>();
        rewardsMap = new HashMap<>();
        sharedPrefManager = SharedPrefManager.getInstance(getContext());
        gameSession = sharedPrefManager.getGameSession();
        init();
        return mView;
    }

    private void initDialog() {
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        yesBtn = mView.findViewById(R.id.btn_yes);
        cancelBtn = mView.findViewById(R.id.btn_cancel);

        // The cast requires both buttons to sit directly in a RelativeLayout. Each button is then
        // sized to Utils.getSizeAsPerScreenWidth(0.32).
        RelativeLayout.LayoutParams lpYes = (RelativeLayout.LayoutParams) yesBtn.getLayoutParams();
        lpYes.width = Utils.getSizeAsPerScreenWidth(0.32);
        yesBtn.setLayoutParams(lpYes);

        RelativeLayout.LayoutParams lpCancel = (RelativeLayout.LayoutParams) cancelBtn.getLayoutParams();
        lpCancel.width = Utils.getSizeAsPerScreenWidth(0.32);
        cancelBtn.setLayoutParams(lpCancel);
    }

    private void initData() {
        rewardsMap.clear();
        populateRewardsMap();
        populateRewardsList();
    }

    private void populateRewardsList() {
        // Only reward types that Utils.isRewardFrontEnabledInConfig accepts reach the list. The
        // order follows HashMap iteration, so it is not defined.
        if (!Utils.isEmpty(rewardsMap)) {
            for (Map.Entry<String, UserReward> entry : rewardsMap.entrySet()) {
                if (Utils.isRewardFrontEnabledInConfig(entry.getValue().getRewardType())) {
                    rewardList.add(entry.getValue());
                }
            }
        }
    }

    private void populateRewardsMap() {
        if (!Utils.isEmpty(gameSession.getUserRewards())) {
            for (Map.Entry<String, UserReward> entry : gameSession.getUserRewards().entrySet()) {
                // Rewards are keyed by their type's toString, so two session entries of the same
                // type become one row: quantities 2 and 3 give a single row of 5.
                if (!rewardsMap.containsKey(entry.getValue().getRewardType().toString())) {
                    rewardsMap.put(entry.getValue().getRewardType().toString(), entry.getValue());
                } else {
                    // The running total is kept by setQuantity on the first UserReward stored for
                    // that type, which is the object taken from the session map.
                    int currentQty = rewardsMap.get(entry.getValue().getRewardType().toString()).getQuantity();
                    rewardsMap.get(entry.getValue().getRewardType().toString()).setQuantity(currentQty + entry.getValue().getQuantity());
                }
            }
        }
    }

    private void initListeners() {
        yesBtn.setOnClickListener(view -> {
            // Both buttons dismiss first and then call the listener, which may be null after
            // recreation. The yes button maps to onQuit and the cancel button to onContinue.
            dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onQuit();
            }
        });

        cancelBtn.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onContinue();
            }
        });
    }

    private void initQueue() {
        recyclerQueue = mView.findViewById(R.id.rv_lose_rewards);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerQueue.setLayoutManager(linearLayoutManager);

        adapterQueue = new LostRewardAdapter(mView.getContext(), rewardList);
        recyclerQueue.setAdapter(adapterQueue);
    }

    private void init() {
        // Order matters: initData must fill rewardList before initQueue hands it to the adapter,
        // and initView must find the buttons before initListeners uses them.
        initDialog();
        initData();
        initQueue();
        initView();
        initListeners();
    }



    /**
     * Callbacks for the two buttons, each one called after the dialog is dismissed.
     */
    public interface OnClickListener {
        void onContinue();
        void onQuit();
    }
}
