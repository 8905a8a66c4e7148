/*
 * Covers the ritual setup flow and the ritual edit flow, both driven through their dialogs with
 * the RitualScreens helpers. The setup test picks an anchor habit, a location and a time, and
 * reads back the generated sentence. It then checks the stored reminder, the ritual rewards, the
 * kept game session and the Home launch. The edit test loads the seeded demo reminder, changes
 * only its location, and checks that the same document was updated in place.
 */
package com.lorberia.thrive.ritual;

import static com.lorberia.thrive.ritual.RitualScreens.*;
import static com.lorberia.thrive.screens.home.HomeActivityTest.rewardQty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.firebase.firestore.DocumentSnapshot;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.forest.Tree;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.ritual.RitualSetting;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.ritualsetup.RitualEditFlowActivity;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RitualFlowTest {

    @Test
    public void ritualSetupSavesTheReminderGivesTheRitualRewardsAndOpensHomeWithTreesAndCourse() throws Exception {
        // 60 minutes puts the user at UTC+1; storing a game session beforehand lets the test check
        // that the flow leaves it in the preferences.
        seedDemoUser(60);
        GameSession saved = new GameSession();
        saved.setId("gs-saved");
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).setGameSession(saved);
        UserCourse course = demoCourse();
        course.setId("uc-new");
        RitualFlowActivity activity = start(RitualFlowActivity.class, new Intent()
                .putExtra("INTENT_USER_COURSE", Parcels.wrap(course)));
        View root = activity.findViewById(R.id.fragment);
        // The intro page is passed by tapping its "Set it up" text, and the tap climbs to the
        // clickable view around it.
        tap(root, "Set it up");

        tap(activity.findViewById(R.id.ll_anchor_habit));
        tap(dialog(activity, "Reminder Habit"), "lunch");
        tap(activity.findViewById(R.id.tv_location));
        tap(dialog(activity, "Meditation Location"), "Garden");
        tap(activity.findViewById(R.id.tv_time));
        // Each picker is a DialogFragment found by its tag and laid out by dialog, so its views
        // exist before they are set or tapped.
        View picker = dialog(activity, "Time Picker");
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(15);
        tap(picker.findViewById(R.id.btn_continue));
        // After this next tap the reminder sentence is on screen; the reminder is only checked
        // after the second tap below.
        tap(activity.findViewById(R.id.btn_next));

        String sentence = ((TextView) activity.findViewById(R.id.tv_reminder_string)).getText().toString();
        // The sentence shows the location lower-cased, while the stored reminder keeps it as
        // picked, "Garden".
        assertTrue(sentence, sentence.startsWith("After lunch, I will ") && sentence.contains(" in garden around "));
        tap(activity.findViewById(R.id.btn_next));

        List<DocumentSnapshot> reminders = where("userReminders", "userCourseId", "uc-new");
        assertEquals(1, reminders.size());
        assertEquals("Garden", reminders.get(0).get("location"));
        // 7:15 local at UTC+1 is 6:15 UTC.
        assertEquals(375L, ((Number) reminders.get(0).get("minuteOffsetUTC")).longValue());
        // The ritual's 20 XP and 20 water reached the progress; the water then planted the queued trees.
        assertEquals(2, where("userRewards", "referenceID", "routine_course-calm").size());
        assertEquals(100L, ((Number) rewardQty("XP")).longValue());
        // The session stored before the flow is still the stored one after it.
        assertEquals("gs-saved", SharedPrefManager.getInstance(activity).getGameSession().getId());

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home receives the trees as a Parceler-wrapped list under INTENT_TREES, and the list must
        // not be empty.
        List<Tree> trees = Parcels.unwrap(home.getParcelableExtra("INTENT_TREES"));
        assertFalse(trees.isEmpty());
        assertEquals("uc-new", ((UserCourse) Parcels.unwrap(home.getParcelableExtra("INTENT_USER_COURSE"))).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingTheRitualUpdatesTheSameReminderAndFinishes() throws Exception {
        seedDemoUser(0);
        // The edit screen starts from the seeded demo reminder, converted to a RitualSetting and
        // wrapped with Parceler.
        RitualSetting setting = document("userReminders", "rem-demo").toObject(RitualSetting.class);
        RitualEditFlowActivity activity = start(RitualEditFlowActivity.class, new Intent()
                .putExtra("ritualSetting", Parcels.wrap(setting))
                .putExtra("INTENT_ROUTINE_ID", "course-calm")
                .putExtra("INTENT_USER_COURSE_ID", "uc-demo"));
        // The location field first shows the seeded value, so the later change to Garden can be
        // seen in the saved document.
        assertEquals("Bedroom", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        tap(activity.findViewById(R.id.tv_location));
        tap(dialog(activity, "Meditation Location"), "Garden");
        tap(activity.findViewById(R.id.btn_next));
        tap(activity.findViewById(R.id.btn_next));

        List<DocumentSnapshot> reminders = where("userReminders", "userCourseId", "uc-demo");
        assertEquals(1, reminders.size());
        // There is still one reminder and it has the same id, so editing updated rem-demo instead
        // of adding a document, and its hour is still set.
        assertEquals("rem-demo", reminders.get(0).getId());
        assertEquals("Garden", reminders.get(0).get("location"));
        assertNotNull(reminders.get(0).get("hour"));
        assertTrue(activity.isFinishing());
    }
}
