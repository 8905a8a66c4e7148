/*
 * Exercises what happens when a course ends or is restarted: the completion screen, the restart
 * screen, the milestone screen and the home screen's restart reward. Each test seeds the demo user
 * through RitualScreens at a chosen UTC offset, opens one screen with start, taps through it, and
 * then checks the Home intent it launched and the Firestore documents it wrote. The offset matters
 * because a restart copies the course reminder, and the copy's minuteOffsetUTC comes from the
 * local reminder time and that offset.
 */
package com.lorberia.thrive.ritual;

import static com.lorberia.thrive.ritual.RitualScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.screens.CourseCompletionActivity;
import com.lorberia.thrive.screens.CourseRestartActivity;
import com.lorberia.thrive.screens.MilestoneDescriptionActivity;
import com.lorberia.thrive.screens.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CourseLifeTest {

    @Test
    public void aCourseHalfDoneRestartsAsANewCourseWithTheReminderMovedToIt() throws Exception {
        // 600 minutes puts the user at UTC+10, and four completed days take the completion
        // screen's successful branch.
        seedDemoUser(600);
        UserCourse ended = demoCourse();
        ended.setDayCompletionList(Arrays.asList(1, 2, 3, 4));
        Activity activity = start(CourseCompletionActivity.class, new Intent().putExtra("INTENT_USER_COURSE", Parcels.wrap(ended)));
        assertEquals(activity.getString(R.string.course_completion_successful_header),
                ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        tap(activity.findViewById(R.id.tv_restart_course));

        // The offset wraps past midnight: 7:30 is 450 minutes, 450 − 600 = −150, and adding a day
        // of 1440 gives 1290.
        UserCourse next = homeCourse(activity);
        // A different id shows the restart made a new course document instead of reusing uc-demo,
        // though it still points at course-calm.
        assertNotEquals("uc-demo", next.getId());
        assertEquals("course-calm", document("userCourses", next.getId()).get("courseId"));
        // The 7:30 reminder at UTC+10 falls at 21:30 UTC the day before.
        assertEquals(1290L, reminderOffset(next.getId()));
        // The moved reminder is a new one: the ended course keeps its own.
        assertEquals(1, where("userReminders", "userCourseId", "uc-demo").size());
    }

    @Test
    public void aCourseBarelyStartedRestartsItsUnfinishedDaysInPlace() throws Exception {
        // Offset 0 keeps UTC and local time equal, and with only day 1 done the completion screen
        // takes its unsuccessful branch.
        seedDemoUser(0);
        UserCourse ended = demoCourse();
        ended.setDayCompletionList(Arrays.asList(1));
        Activity activity = start(CourseCompletionActivity.class, new Intent().putExtra("INTENT_USER_COURSE", Parcels.wrap(ended)));
        assertEquals(activity.getString(R.string.course_completion_unsuccessful_header),
                ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());
        tap(activity.findViewById(R.id.tv_restart_course));

        assertEquals("uc-demo", homeCourse(activity).getId());
        Map<?, ?> day2 = (Map<?, ?>) section("uc-demo", "ucs-2").get("tasks");
        assertEquals("TODO", ((Map<?, ?>) day2.get("MEDITATION")).get("status"));
        Map<?, ?> day1 = (Map<?, ?>) section("uc-demo", "ucs-1").get("tasks");
        assertEquals("COMPLETE", ((Map<?, ?>) day1.get("MEDITATION")).get("status"));
    }

    @Test
    public void theRestartScreenStartsAFreshCourseAndCopiesTheReminder() throws Exception {
        // −300 minutes is UTC−5, and the 12:30 UTC reminder is 12 × 60 + 30 = 750 minutes into the
        // UTC day.
        seedDemoUser(-300);
        Activity activity = start(CourseRestartActivity.class, new Intent().putExtra("INTENT_USER_COURSE", Parcels.wrap(demoCourse())));
        tap(activity.findViewById(R.id.btn_next));

        // peek leaves the intent queued, so homeCourse can still take it with
        // getNextStartedActivity; calling homeCourse first would leave nothing to peek at.
        Intent home = shadowOf(activity).peekNextStartedActivity();
        UserCourse next = homeCourse(activity);
        assertNotEquals("uc-demo", next.getId());
        // 7:30 at UTC-5 is 12:30 UTC.
        assertEquals(750L, reminderOffset(next.getId()));
        // Home opens on the fresh course, which has no day done yet.
        assertFalse(start(HomeActivity.class, home).isFinishing());
    }

    @Test
    public void theDailyGoalMilestoneShowsItsContentAndClosesAtTheEnd() throws Exception {
        seedDemoUser(0);
        Activity activity = start(MilestoneDescriptionActivity.class, new Intent()
                .putExtra("INTENT_MILESTONE_ID", "goal-daily").putExtra("INTENT_MILESTONE_TYPE", "DAILY_GOAL"));
        // The button is found by its text inside the fragment container, and the tap climbs to the
        // nearest ancestor with a click listener.
        tap(activity.findViewById(R.id.fragment), "Got it");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAfterARestartOffersTheCourseRestartRewardAndClaimsIt() throws Exception {
        seedDemoUser(0);
        // Seeds a 5-gem reward for restarting course-calm and an empty object queue for the demo
        // progress, so Home has a restart reward to offer.
        FirebaseFirestore.seedJson("{\"rewards\": {\"r-course-restart\": {\"id\": \"r-course-restart\", \"referenceID\": \"course-calm\","
                + " \"referenceType\": \"COURSE\", \"eventType\": \"RESTART\", \"type\": \"GEM\", \"quantity\": 5,"
                + " \"description\": \"Welcome back!\", \"rewardURI\": \"ic_reward_gem\", \"rewardTypeURI\": \"ic_reward_gem\"}},"
                + " \"userQueueObjects\": {\"gp-demo\": {\"objects\": []}}}");
        HomeActivity home = start(HomeActivity.class, new Intent()
                .putExtra("INTENT_USER_COURSE", Parcels.wrap(demoCourse())).putExtra("INTENT_COURSE_RESTART", true));
        android.view.View dialog = dialog(home, "COURSE_RESTART_REWARD_DIALOG");
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().startsWith("Welcome back! "));
        tap(dialog.findViewById(R.id.btn_claim));
        assertEquals(1, where("userRewards", "rewardID", "r-course-restart").size());
    }

    /** Home is opened with the restart flag and the course it should show. */
    private static UserCourse homeCourse(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next launch only once.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("INTENT_COURSE_RESTART", false));
        return Parcels.unwrap(home.getParcelableExtra("INTENT_USER_COURSE"));
    }

    private static long reminderOffset(String userCourseId) {
        List<DocumentSnapshot> reminders = where("userReminders", "userCourseId", userCourseId);
        assertEquals(1, reminders.size());
        // Exactly one reminder must exist for the course; the offset is read through Number so it
        // works whether stored as Integer or Long.
        return ((Number) reminders.get(0).get("minuteOffsetUTC")).longValue();
    }

    /**
     * Returns the raw data map of one section in the course's userCourseSections subcollection,
     * taking getResult at once.
     */
    private static Map<String, Object> section(String userCourseId, String sectionId) {
        return FirebaseFirestore.getInstance().collection("userCourses").document(userCourseId)
                .collection("userCourseSections").document(sectionId).get().getResult().getData();
    }
}
