/*
 * Robolectric tests of the home shell around the tab content: bottom-bar tab switching, the double
 * back press to exit, the share icon, the mascot card for skipped days, the first-run spotlight
 * and the retry dialog shown when today's section cannot be read. Each test seeds the demo user
 * through HomeActivityTest, at times reseeding with other course progress, and then starts the
 * activity. tap and tryAgain click a view and drain the main looper, so the fragment transactions
 * and store reads they trigger have run before the asserts. The retry tests break today's section
 * in the store and seed it back before retrying.
 */
package com.lorberia.thrive.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedTextIconButton;
import com.lorberia.thrive.screens.CourseCompletionActivity;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachConnect;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the default seed: today is day 3 with days 1 and 2 done.
        HomeActivityTest.seedDemoUser();
        // A device always has an id; the account tab reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private Fragment shownTab() {
        // The tab on show is whichever fragment sits in the fl_home container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_home);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Fragment commits run later on the main looper, so the idle lets the new tab be in place
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View mascotCard() {
        return activity.findViewById(R.id.included_view_maff_mascot);
    }

    private boolean coachTabShown() {
        // The coach tab is hidden through its menu item's visibility, so findItem still returns
        // the item either way.
        return ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().findItem(R.id.action_habit_coach).isVisible();
    }

    @Test
    public void tabsSwitchBetweenCalendarGameHabitCoachAndProfile() throws Exception {
        // Started six days back with all seven days done, so today is day 7 of a finished course
        // and the coach tab shows.
        HomeActivityTest.seedDemoUser(6, "[1, 2, 3, 4, 5, 6, 7]", 7, 25);
        activity = HomeActivityTest.startHome();
        assertTrue(shownTab() instanceof CalendarDailyViewFragment);
        assertTrue(coachTabShown());

        tap(R.id.action_game);
        assertTrue(shownTab() instanceof FragmentGame);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_game_progress_header).getVisibility());
        tap(R.id.action_habit_coach);
        assertTrue(shownTab() instanceof FragmentHabitCoachConnect);
        tap(R.id.action_profile);
        assertTrue(shownTab() instanceof FragmentAccountHome);
        assertEquals(View.GONE, activity.findViewById(R.id.view_game_progress_header).getVisibility());
        tap(R.id.action_home);
        assertTrue(shownTab() instanceof CalendarDailyViewFragment);
    }

    @Test
    public void backOnceWarnsTwiceWithinThreeSecondsLeaves() {
        activity = HomeActivityTest.startHome();
        // The first press only warns with a toast.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Letting the full 3000 ms pass closes the window, so the next press warns again instead
        // of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within three seconds of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareIconAndCoachTabWaitForProgress() {
        // Two days done: no share icon, no coach tab.
        activity = HomeActivityTest.startHome();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_reward).getVisibility());
        assertFalse(coachTabShown());
    }

    @Test
    public void headerShareOffersTheDayReachedToOtherApps() throws Exception {
        // Started three days back with days 1 to 3 done, so today is day 4, yet the shared text
        // names day 3, the last day done.
        HomeActivityTest.seedDemoUser(3, "[1, 2, 3]", 7, 25);
        activity = HomeActivityTest.startHome();
        tap(R.id.iv_reward);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        // A click on the sheet's root view starts the share. The chooser wraps the send intent,
        // which carries the text in EXTRA_INTENT.
        sheet.requireView().performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Day 3 of my meditation course is done!",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mascotGreetsAfterTwoSkippedDaysUntilClosedForTheDay() throws Exception {
        // Today is day 5; days 3 and 4 were skipped.
        HomeActivityTest.seedDemoUser(4, "[1, 2]", 7, 25);
        // Two skipped days put the mascot card in place of the task list. It offers to continue
        // from day 3, the first day not done.
        activity = HomeActivityTest.startHome();
        assertEquals(View.VISIBLE, mascotCard().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_course_selection_task).getVisibility());
        assertEquals("We missed you", ((TextView) mascotCard().findViewById(R.id.tv_header)).getText().toString());
        assertEquals("Continue from Day 3", ((RoundedTextIconButton) mascotCard().findViewById(R.id.btn_continue)).getButtonLabel());

        // Closing the card brings the task list back.
        tap(R.id.btn_continue);
        assertEquals(View.GONE, mascotCard().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_course_selection_task).getVisibility());
        // A second start on the same day keeps the card hidden, since the close is remembered in
        // the preferences this test still uses.
        activity = HomeActivityTest.startHome();
        assertEquals(View.GONE, mascotCard().getVisibility());
    }

    @Test
    public void mascotComesBackOnALaterDayAndNotAfterOneSkippedDay() throws Exception {
        HomeActivityTest.seedDemoUser(4, "[1, 2]", 7, 25);
        // A close stored 24 hours back counts as an earlier day, so the card shows again.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication())
                .setMaffMascotLastClosed(System.currentTimeMillis() - 24 * 3600 * 1000L);
        activity = HomeActivityTest.startHome();
        assertEquals(View.VISIBLE, mascotCard().getVisibility());

        // Today is day 4; only day 3 was skipped.
        HomeActivityTest.seedDemoUser(3, "[1, 2]", 7, 25);
        // Reseeding also resets the preferences, so the stored close is gone and only the single
        // skipped day keeps the card hidden.
        activity = HomeActivityTest.startHome();
        assertEquals(View.GONE, mascotCard().getVisibility());
    }

    @Test
    public void firstRunSpotlightHoldsTheTabsUntilTappedAndShowsOnce() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // At 0 the spotlight has not been shown yet. Starting home moves it to 1, as asserted
        // below.
        prefs.setOnBoardingUserProgress(0);
        activity = HomeActivityTest.startHome();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        TextView title = activity.findViewById(R.id.tv_onboarding_title);
        assertNotNull(title);
        // While the spotlight shows, the game tab is disabled and carries a badge.
        assertFalse(navigation.getMenu().findItem(R.id.action_game).isEnabled());
        assertNotNull(navigation.getBadge(R.id.action_game));
        assertEquals(1, prefs.getOnBoardingUserProgress());

        // The overlay that takes the taps is the title's grandparent view.
        View overlay = (View) title.getParent().getParent();
        // Two taps and an idle take the spotlight through its steps. The held title view keeps its
        // last text after the overlay leaves the layout.
        overlay.performClick();
        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tap your first session to begin your journey.", title.getText().toString());
        assertTrue(navigation.getMenu().findItem(R.id.action_game).isEnabled());
        assertNull(activity.findViewById(R.id.tv_onboarding_title));

        // A later start does not bring it back, since the stored progress has moved on.
        activity = HomeActivityTest.startHome();
        assertNull(activity.findViewById(R.id.tv_onboarding_title));
    }

    /**
     * Section 3 is today's section for any seeding started two days back, the default and the
     * two-day course test alike.
     */
    private static final String TODAYS_SECTION = "userCourses/uc-demo/userCourseSections/ucs-3";

    /** Breaks today's section (a field of the wrong type fails the read) and gives back what it held. */
    private static Map<String, Object> breakTodaysSection() throws Exception {
        // Kept so the test can seed it back and let the retry succeed.
        Map<String, Object> held = FirebaseFirestore.getInstance().collection("userCourses").document("uc-demo")
                .collection("userCourseSections").document("ucs-3").get().getResult().getData();
        Map<String, Object> broken = new HashMap<>();
        broken.put("id", "ucs-3");
        broken.put("rank", 3L);
        // A string where the tasks belong makes the section read fail, and home answers with the
        // no-internet dialog.
        broken.put("tasks", "unreadable");
        FirebaseFirestore.seedDocument(TODAYS_SECTION, broken);
        return held;
    }

    private void tryAgain() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_no_internet");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sectionThatCantBeFetchedOffersARetryThatListsItOnceItLoads() throws Exception {
        Map<String, Object> section = breakTodaysSection();
        activity = HomeActivityTest.startHome();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_no_internet"));

        // With the section restored first, the retry loads it, the dialog goes and the task list
        // shows.
        FirebaseFirestore.seedDocument(TODAYS_SECTION, section);
        tryAgain();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_no_internet"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_course_selection_task).getVisibility());
    }

    @Test
    public void afterRotationTheRetryDialogShownStillRetries() throws Exception {
        Map<String, Object> section = breakTodaysSection();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears the activity down and builds a new one with the dialog fragment restored.
        // The retry below must still reach the new activity.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        activity = home.get();

        FirebaseFirestore.seedDocument(TODAYS_SECTION, section);
        tryAgain();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_no_internet"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_course_selection_task).getVisibility());
    }

    @Test
    public void retryOnACourseAlreadyDoneOpensCourseCompletion() throws Exception {
        // Both days of a two-day course are done and today is day 3.
        HomeActivityTest.seedDemoUser(2, "[1, 2]", 2, 25);
        // The section is left broken here. The retry finds today beyond the course's two days and
        // opens the completion screen instead.
        breakTodaysSection();
        activity = HomeActivityTest.startHome();
        tryAgain();
        assertEquals(CourseCompletionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
