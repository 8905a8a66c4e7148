/*
 * Starts PerformHabitActivity with a task, a user course and a section parceled into its intent,
 * and checks the session screen it shows. It then checks that Begin hands the same task, the
 * course id and the start section on to ContentFlowActivity. The store is reset and seeded from
 * seed.json, and a demo user is signed in before the activity is built.
 */
package com.lorberia.thrive.screens.tasksession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.screens.content.ContentFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PerformHabitActivityTest {

    /**
     * Application context, used only to aim the launch intent at PerformHabitActivity.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void showsTheNextSessionAndBeginsItsMeditation() throws Exception {
        // Clears any documents left by earlier tests before loading the seed file.
        FirebaseFirestore.resetStore();
        FirebaseFirestore.seedJson(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json")), StandardCharsets.UTF_8));
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, false));
        // Days 1 and 2 are done and the course began two days ago: today is day 3, session 3.
        UserCourse userCourse = new UserCourse();
        userCourse.setId("uc-demo");
        userCourse.setTitle("Calm in 7 days");
        userCourse.setDuration(7);
        userCourse.setImageId("ic_illsutration_meditation");
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms; the trailing L makes the last multiply a long
        // one.
        userCourse.setStartDate(new Timestamp(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)));
        // Completed days are stored as 2 then 1; the list is not in order.
        userCourse.setDayCompletionList(new ArrayList<>(Arrays.asList(2, 1)));
        UserCourseSection section = new UserCourseSection();
        section.setId("ucs-3");
        section.setRank(3);
        Task task = new Task("course-calm-d3-meditation", "Breathe", TaskType.MEDITATION, Status.TODO, section, 1, null, null, 1L);
        Intent intent = new Intent(context, PerformHabitActivity.class);
        intent.putExtra(PerformHabitActivity.KEY_INTENT_TASK, Parcels.wrap(task));
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(PerformHabitActivity.KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(section));
        intent.putExtra(PerformHabitActivity.KEY_INTENT_START_SECTION_NUMBER, 3);

        // setup() runs the activity through create, start and resume, so the views are filled
        // before they are read.
        PerformHabitActivity activity = Robolectric.buildActivity(PerformHabitActivity.class, intent).setup().get();
        RoundedIconButton begin = activity.findViewById(R.id.btn_start);
        assertEquals("Calm in 7 days", ((TextView) activity.findViewById(R.id.tv_course_title)).getText().toString());
        assertEquals("Session 3 of 21", ((TextView) activity.findViewById(R.id.tv_session_progress)).getText().toString());
        assertEquals("Begin Session 3", begin.getButtonLabel());

        // Idles repeatedly so that work posted by earlier posted work also runs before Begin
        // becomes clickable.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(begin.isClickable());
        begin.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentFlowActivity.class.getName(), next.getComponent().getClassName());
        Task selected = Parcels.unwrap(next.getParcelableExtra(ContentFlowActivity.KEY_INTENT_TASK));
        assertEquals("course-calm-d3-meditation", selected.getId());
        // The rank arrives from the parceled section carried inside the task.
        assertEquals(3L, selected.getUserCourseSection().getRank());
        assertEquals("uc-demo", next.getStringExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE_ID));
        // A default of -1 means a missing extra cannot pass for section 3.
        assertEquals(3, next.getIntExtra(ContentFlowActivity.KEY_INTENT_START_SECTION_NUMBER, -1));
    }
}
