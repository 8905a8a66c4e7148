/*
 * Robolectric tests for ProgramMatchingActivity against Firebase classes that expose static
 * resetStore, seedJson and setCurrentUser calls. Each test empties the store, signs in "new-user",
 * and then starts the activity. One test seeds only courses and checks that the activity starts
 * RitualFlowActivity and writes a matching userCourses document with its section copies. The other
 * seeds nothing and checks that the activity finishes and no thread is still running its code.
 */
package com.lorberia.thrive.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The seeded course becomes the user's course with one section per course section; then ritual setup. */
@RunWith(RobolectricTestRunner.class)
public class ProgramMatchingTest {

    @Test
    public void matchesTheCourseAndGoesToRitualFlow() throws Exception {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        FirebaseFirestore.resetStore();
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json"))));
        // Only the "courses" key is copied from the seed file, so userCourses starts empty and the
        // user has no prior course.
        FirebaseFirestore.seedJson(new JSONObject().put("courses", seed.get("courses")).toString());
        FirebaseAuth.setCurrentUser(new FirebaseUser("new-user", null, null, null, null, true));
        ProgramMatchingActivity activity = Robolectric.buildActivity(ProgramMatchingActivity.class).setup().get();

        Intent next = null;
        // Each pass advances the main looper by 30 ms of virtual time and then sleeps 20 ms of
        // real time so background work can post results. The loop stops at the first started
        // intent or after 10 seconds of wall-clock time.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(RitualFlowActivity.class.getName(), next.getComponent().getClassName());

        // get(0) requires at least one userCourses document for the uid.
        DocumentSnapshot course = store.collection("userCourses").whereEqualTo("uid", "new-user").get()
                .getResult().getDocuments().get(0);
        assertEquals("course-calm", course.get("courseId"));
        int sections = store.collection("courses").document("course-calm").collection("courseSections").get()
                .getResult().size();
        // Only the section counts are compared, so a course with 3 sections passes if exactly 3
        // userCourseSections exist.
        assertEquals(sections, store.collection("userCourses").document(course.getId())
                .collection("userCourseSections").get().getResult().size());
    }

    @Test
    public void withNoCourseTheScreenClosesAndItsProgressBarStops() throws Exception {
        FirebaseFirestore.resetStore();
        FirebaseAuth.setCurrentUser(new FirebaseUser("new-user", null, null, null, null, true));
        ProgramMatchingActivity activity = Robolectric.buildActivity(ProgramMatchingActivity.class).setup().get();
        // idle() runs the tasks already queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        Thread.sleep(300);
        // startsWith also matches nested and anonymous classes, whose names are the activity name
        // followed by '$'.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                assertFalse(frame.getClassName().startsWith(ProgramMatchingActivity.class.getName()));
            }
        }
    }
}
