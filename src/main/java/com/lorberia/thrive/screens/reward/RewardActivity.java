/*
 * Unwraps the user rewards and user course from Parceler extras. RewardFragmentManager builds the
 * page fragments from the rewards and the stored game progress; the activity sorts them and steps
 * through them with currentPage. Both the continue button and back call showNextPage. showNextPage
 * swaps in the next fragment or, once past the end, opens HomeActivity with the course and
 * finishes.
 */
package com.lorberia.thrive.screens.reward;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.game.UserReward;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.reward.fragment.FragmentBaseReward;
import com.lorberia.thrive.screens.reward.fragment.RewardFragmentManager;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcels;

/**
 * Shows the rewards a finished flow earned, one page at a time in the order of each page's
 * "rank" argument (streak, XP, level, water, gems, daily goal). Continue moves to the next page;
 * after the last one the user goes back home.
 */
public class RewardActivity extends AppCompatActivity {

    /**
     * Extra keys that callers use; only the user rewards and user course are read here. The course
     * key is also reused for the intent to HomeActivity.
     */
    public static final String KEY_INTENT_USER_REWARDS = "INTENT_USER_REWARDS";
    public static final String KEY_INTENT_REWARDS = "INTENT_REWARDS";
    public static final String KEY_INTENT_TASK = "INTENT_TASK";
    public static final String KEY_INTENT_USER_COURSE_ID = "INTENT_USER_COURSE_ID";
    public static final String KEY_INTENT_USER_COURSE = "INTENT_USER_COURSE";

    private static final String KEY_RANK = "rank";

    private final List<FragmentBaseReward> pages = new ArrayList<>();
    /**
     * Starts at -1 so the first showNextPage call in onCreate shows page 0.
     */
    private int currentPage = -1;
    private UserCourse userCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        List<UserReward> userRewards = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_REWARDS));
        userCourse = Parcels.unwrap(getIntent().getParcelableExtra(KEY_INTENT_USER_COURSE));
        TextView continueButton = findViewById(R.id.btn_reward_continue);
        continueButton.setOnClickListener(v -> showNextPage());
        // With no rewards, or if building pages throws, the list stays empty and the first
        // showNextPage goes straight home.
        if (userRewards != null) {
            try {
                pages.addAll(RewardFragmentManager.getFragments(userRewards,
                        SharedPrefManager.getInstance(this).getUserGameProgress()));
            } catch (Exception e) {
                CrashLogger.INSTANCE.logAndPrintException(e);
            }
        }
        // Every page needs arguments; a missing rank reads as 0 and sorts first. The sort is
        // stable, so pages with equal rank keep the manager's order.
        Collections.sort(pages, Comparator.comparingInt(page -> page.getArguments().getInt(KEY_RANK)));
        showNextPage();
    }

    private void showNextPage() {
        currentPage++;
        // Past the last page, for example currentPage 3 with three pages, the flow ends at home.
        if (currentPage >= pages.size()) {
            launchHome();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fl_reward_container, pages.get(currentPage))
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen; it advances like continue, so back on the last page also
        // goes home.
        showNextPage();
    }

    private void launchHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra(KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        // CLEAR_TOP reuses a HomeActivity already in the task and closes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
