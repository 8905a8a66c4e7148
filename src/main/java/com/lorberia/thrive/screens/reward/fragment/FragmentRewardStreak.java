/*
 * Shows the meditation streak reward page. It has the streak count, a row with one cell per day
 * from week start to week end, each marked streak or to-do, and a list of the streak rewards that
 * the config enables. onCreateView unwraps the reward list and the game progress, removes the
 * rewards that are turned off, builds the day list, and then runs the base init() chain. Every
 * streak lookup reads the UserStreak stored under StreakType.MEDITATION's string key in the
 * progress map, so that entry has to exist.
 */
package com.lorberia.thrive.screens.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.CustomCalendarDate;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.screens.reward.StreakDatesAdapter;
import com.lorberia.thrive.screens.reward.StreakRewardsAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class FragmentRewardStreak extends FragmentBaseReward {

    private static final String KEY_USER_GAME_PROGRESS = "userGameProgress";
    /**
     * The key string is "userRewards", which differs from the constant's name; it is the same key
     * in getInstance and processInputData.
     */
    private static final String KEY_USER_STREAK_REWARDS= "userRewards";
    private View mView;

    private TextView streakCountTV;
    private TextView tvTitle;
    private RecyclerView streakDaysRV;
    private RecyclerView streakRewardsRV;
    private StreakDatesAdapter streakDaysAdapter;
    private StreakRewardsAdapter streakRewardsAdapter;

    /**
     * Filled by initStreakDates before initView passes it to the days adapter.
     */
    private List<CustomCalendarDate> customCalendarDates;

    /**
     * Filtered in place by processUserRewards, so the adapter gets only rewards that the config
     * enables.
     */
    private List<UserReward> userRewards;
    private UserGameProgress userGameProgress;

    public static FragmentRewardStreak getInstance(List<UserReward> userRewards, UserGameProgress userGameProgress, int rank){
        FragmentRewardStreak fragmentRewardStreak = new FragmentRewardStreak();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER_GAME_PROGRESS, Parcels.wrap(userGameProgress));
        args.putParcelable(KEY_USER_STREAK_REWARDS, Parcels.wrap(userRewards));
        args.putInt("rank", rank);
        fragmentRewardStreak.setArguments(args);
        return fragmentRewardStreak;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.fragment_reward_streak, container, false);
        processInputData();

        if(!isValidToProceed()){
            return null;
        }
        // Filtering runs before initView creates the rewards adapter, so removed rewards never
        // reach the list.
        processUserRewards();
        // The day list has to be built before init(), because initView hands it straight to
        // StreakDatesAdapter.
        initVariables();
        init();

        return mView;
    }

    private void processInputData(){
        this.userRewards = (List<UserReward>) Parcels.unwrap(getArguments().getParcelable(KEY_USER_STREAK_REWARDS));
        this.userGameProgress = (UserGameProgress) Parcels.unwrap(getArguments().getParcelable(KEY_USER_GAME_PROGRESS));
    }

    /**
     * The index moves on only when an item is kept, so a removal never skips the item that slides
     * into its place. For [A off, B on]: at i=0 A is removed, B moves to index 0, is checked at
     * i=0 and kept, and the loop ends at i=1.
     */
    private void processUserRewards(){
        int i = 0;
        while (i < userRewards.size()){
            if(!Utils.isRewardFrontEnabledInConfig(userRewards.get(i).getRewardType())){
                userRewards.remove(i);
            }else {
                i++;
            }
        }
    }

    private boolean isValidToProceed(){
        // Only the reward list is checked; the game progress is used later without a null check.
        return userRewards != null;
    }

    private void initVariables() {
        customCalendarDates = new ArrayList<>();
        initStreakDates();
    }

    @Override
    protected void initView() {
        if (getArguments() == null) {
            return;
        }
        streakCountTV = mView.findViewById(R.id.tv_streak_count);
        tvTitle = mView.findViewById(R.id.tv_title);

        streakDaysRV = mView.findViewById(R.id.rv_streak_days);
        streakRewardsRV = mView.findViewById(R.id.rv_streak_rewards);

        streakDaysAdapter = new StreakDatesAdapter(customCalendarDates);
        streakRewardsAdapter = new StreakRewardsAdapter(getContext(), userRewards);

        LinearLayoutManager streakLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The days scroll horizontally in a row, and the rewards stack vertically.
        LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        streakDaysRV.setLayoutManager(streakLayoutManager);
        streakDaysRV.setAdapter(streakDaysAdapter);

        streakRewardsRV.setLayoutManager(rewardLayoutManager);
        streakRewardsRV.setAdapter(streakRewardsAdapter);
    }

    @Override
    protected void initLayouts() {


    }

    @Override
    protected void bindDataWithUi() {
        // The counter comes from the meditation entry of the streak map, which is cast to
        // UserStreak.
        int streakCount = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getCounter();
        String title = getString(R.string.reward_screen_streak_title1);
        // An "s" is added only for counts above 1, so 0 and 1 stay singular. A count of 3 gives "3
        // <title1>s <title2>".
        if(streakCount > 1){
            title += "s";
        }
        title += " "+getString(R.string.reward_screen_streak_title2);
        streakCountTV.setText(""+ streakCount);
        tvTitle.setText(""+streakCount + " "+title);
    }


    private void initStreakDates() {
        // The week is chosen around the streak's trailing date, through the Utils week start and
        // end helpers.
        long streakTrailingDateMs = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getStreakTrailingDateMs();
        Date startDate = Utils.getWeekStartDate(streakTrailingDateMs);
        Date endDate = Utils.getWeekEndDate(streakTrailingDateMs);
        // Stepping a clone leaves startDate unchanged.
        Date nextDate = (Date) startDate.clone();

        // The do-while always adds the first day before the end test. Each entry gets its own
        // clone, so the later setTime on nextDate does not change dates already added. The loop
        // goes on while Utils.compareDates(nextDate, endDate) returns anything but -1.
        do {
            Date finalNextDate = (Date) nextDate.clone();
            customCalendarDates.add(new CustomCalendarDate(finalNextDate, getImageStatus(finalNextDate)));
            nextDate.setTime(Utils.shiftDays(nextDate, 1));
        } while (Utils.compareDates(nextDate, endDate) != -1);

    }

    /**
     * A day gets the streak icon when it falls between the streak start and trailing dates, both
     * checked with isDateEqualOrBefore; every other day gets the to-do icon. If the streak starts
     * on a Monday and trails on the Wednesday, Monday to Wednesday get the streak icon and the
     * rest of the week gets the to-do icon.
     */
    private int getImageStatus(Date nextDate){
        long streakStartTimeMs = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getStreakStartDateMs();
        long streakTrailingDateMs = ((UserStreak) userGameProgress.getUserStreaks().get(StreakType.MEDITATION.toString())).getStreakTrailingDateMs();
        if(Utils.isDateEqualOrBefore(streakStartTimeMs, nextDate.getTime())
            && Utils.isDateEqualOrBefore(nextDate.getTime(), streakTrailingDateMs)){
            return R.drawable.ic_streak_small;
        }
        return R.drawable.ic_check_todo;
    }



    @Override
    protected void initListener() {

    }
}
