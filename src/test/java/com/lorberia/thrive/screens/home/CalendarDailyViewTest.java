/*
 * Tests the home screen's daily calendar under Robolectric, with the demo user that
 * HomeActivityTest seeds. It checks the order of today's task rows and what their buttons start.
 * It checks the daily goal chest before and after an XP reward dated today. It also checks the
 * rating flow, which sends five stars to a store rating dialog and fewer to a feedback form that
 * writes to Firestore. Each test starts home through HomeActivityTest and then checks started
 * activities, fragments found by tag, or stored documents.
 */
package com.lorberia.thrive.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.screens.MilestoneDescriptionActivity;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment;
import com.lorberia.thrive.screens.rating.RatingFeedbackActivity;
import com.lorberia.thrive.screens.ritualsetup.RitualEditFlowActivity;
import com.lorberia.thrive.screens.tasksession.PerformHabitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalendarDailyViewTest {

    /**
     * Set by each test from startHome(), and replaced when home is started again.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.seedDemoUser();
    }

    /**
     * Found by the fragment's own TAG; null if home has not added it.
     */
    private CalendarDailyViewFragment calendar() {
        return (CalendarDailyViewFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarDailyViewFragment.TAG);
    }

    /** Titles of today's rows, in order; clicks the view {@code viewId} of the row whose title starts with {@code click}. */
    private List<String> todaysRows(String click, int viewId) {
        RecyclerView tasks = activity.findViewById(R.id.rv_course_selection_task);
        // measure(0, 0) passes UNSPECIFIED specs. The tall layout then makes the list create its
        // rows as children before they are read.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView header = tasks.getChildAt(i).findViewById(R.id.tv_header);
            // Rows without a header view are skipped and not counted.
            if (header == null) continue;
            titles.add(header.getText().toString());
            // Every row whose title starts with click is clicked, not only the first.
            if (header.getText().toString().startsWith(click)) {
                tasks.getChildAt(i).findViewById(viewId).performClick();
            }
        }
        return titles;
    }

    @Test
    public void todaysTasksAreListedInRankOrderAndTheRitualStartsTheMeditationOrEditsTheReminder() {
        activity = HomeActivityTest.startHome();
        List<String> rows = todaysRows("After", R.id.iv_edit_ritual_time_settings);
        // Two rows; the second is the course task.
        assertEquals(2, rows.size());
        assertEquals("Build the habit", rows.get(1));
        // The edit icon on the row starting with After opens the ritual editor.
        assertEquals(RitualEditFlowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity above consumed the editor's intent, so the next call sees only
        // the launch.
        todaysRows("After", R.id.btn_launch_routine);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformHabitActivity.class.getName(), started.getComponent().getClassName());
        Task task = Parcels.unwrap(started.getParcelableExtra("INTENT_TASK"));
        // The launched task is day 3's meditation of course uc-demo.
        assertEquals("course-calm-d3-meditation", task.getId());
        assertEquals("uc-demo", started.getStringExtra("INTENT_USER_COURSE_ID"));
    }

    @Test
    public void dailyGoalChestBelowTargetDescribesTheGoalAndAtTargetGrantsTheReward() throws Exception {
        activity = HomeActivityTest.startHome();
        // With no reward today the chest shows locked, and tapping it opens the milestone
        // description.
        assertChest(R.drawable.ic_lock, activity.getString(R.string.LOCKED));
        activity.findViewById(R.id.view_daily_chest).performClick();
        assertEquals(MilestoneDescriptionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> earned = new HashMap<>();
        earned.put("uid", "demo-user");
        earned.put("rewardType", "XP");
        earned.put("quantity", 30L);
        // Dated at the start of today so it counts as today's XP.
        earned.put("rewardedOn", new Timestamp(Utils.getStartOfDay(new Date())));
        FirebaseFirestore.seedDocument("userRewards/today-xp", earned);
        // Home is started again so the chest reads the new reward.
        activity = HomeActivityTest.startHome();
        assertChest(R.drawable.ic_tiny_chest_unlock, "Unlock");
        activity.findViewById(R.id.view_daily_chest).performClick();
        // Runs pending main-looper work before the dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DAILY_REWARD_DIALOG"));
    }

    private void assertChest(int image, String label) {
        // Checks the chest image by the resource id it was created from.
        assertEquals(image, shadowOf(((ImageView) activity.findViewById(R.id.iv_chest)).getDrawable()).getCreatedFromResId());
        assertEquals(label, ((TextView) activity.findViewById(R.id.tv_chest_unlock)).getText().toString());
    }

    @Test
    public void fiveStarsAskForAStoreRatingFewerOpenTheFeedbackFormWhichSendsIt() {
        activity = HomeActivityTest.startHome();
        calendar().onRatingSubmitClick(5);
        // Idling lets the store rating dialog be added before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_rate_on_playstore"));

        calendar().onRatingSubmitClick(3);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(RatingFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Rating and day number reach the form as int extras, both 3 here.
        assertEquals(3, feedback.getIntExtra("rating", 0));
        assertEquals(3, feedback.getIntExtra("day_number", 0));

        RatingFeedbackActivity form = Robolectric.buildActivity(RatingFeedbackActivity.class, feedback).setup().get();
        ((EditText) form.findViewById(R.id.et_feedback)).setText("Shorter sessions");
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean sent = false;
        for (com.google.firebase.firestore.DocumentSnapshot doc :
                FirebaseFirestore.getInstance().collection("ratingFeedback").get().getResult().getDocuments()) {
            // The stored rating is a Long; any document matching both fields counts as sent.
            sent |= "Shorter sessions".equals(doc.get("feedback")) && Long.valueOf(3).equals(doc.get("rating"));
        }
        assertTrue(sent);
        assertTrue(form.isFinishing());
    }

    @Test
    public void rateOnADeviceWithoutAStoreAppOpensTheStoreSite() {
        activity = HomeActivityTest.startHome();
        calendar().onRatingSubmitClick(5);
        shadowOf(Looper.getMainLooper()).idle();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves, so only the browser registered below can take the view intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.atom.habit.gratitude.meditation")), browser);

        ((DialogAppRating) activity.getSupportFragmentManager().findFragmentByTag("dialog_rate_on_playstore"))
                .requireView().findViewById(R.id.btn_rate_on_playstore).performClick();
        // With no store app, the rating opens the web page: the started intent has an https URI.
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }
}
