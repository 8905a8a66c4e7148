/*
 * Checks the splash screen's routing decision against a JSON seed of the Firestore store, signed
 * in as demo-user. Each test edits a copy of the seed, usually by removing one collection. route()
 * then reloads the store from that copy, launches SplashScreenActivity, idles the looper and
 * returns the class of the first activity started. The expected routes are: no user goes to
 * SignIn, no users record to CreateAccount, no userCourses to ProgramMatching, a finished course
 * to CourseCompletion, no userReminders to RitualFlow, and everything present to Home.
 */
package com.lorberia.thrive.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.SplashScreenActivity;
import com.lorberia.thrive.background.PushMessagingTest;
import com.lorberia.thrive.screens.CourseCompletionActivity;
import com.lorberia.thrive.screens.CreateAccountActivity;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowActivity;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.ritual.ReminderStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The splash's routes, from the launcher activity on the seeded store (user demo-user). */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * Re-read from disk in each setUp, so one test's removals never reach another test; route()
     * seeds from its current state, so edits made between two routes show up in the second.
     */
    private JSONObject seed;

    @Before
    public void setUp() throws Exception {
        // The path is relative to the working directory of the test run.
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json"))));
        FirebaseFirestore.getInstance();
        ReminderStore.setInstance(null);
        // The uid matches the seed's user, so every route except noSignedInUserGoesToSignIn gets
        // past the signed-in check.
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, true));
    }

    private Class<?> route(Intent intent) throws Exception {
        // Reset and reseed on every call, so a second route in one test starts from the edited
        // seed and not from what the previous launch wrote.
        FirebaseFirestore.resetStore();
        FirebaseFirestore.seedJson(seed.toString());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If the splash started nothing this is null, and the next line throws a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }

    private Class<?> route() throws Exception {
        // The same intent the launcher sends, so the splash sees no notification extras.
        return route(ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.lorberia.thrive"));
    }

    @Test
    public void noSignedInUserGoesToSignIn() throws Exception {
        FirebaseAuth.setCurrentUser(null);
        assertEquals(SignInActivity.class, route());
    }

    @Test
    public void userWithoutRecordGoesToCreateAccount() throws Exception {
        seed.remove("users");
        assertEquals(CreateAccountActivity.class, route());
    }

    @Test
    public void userWithoutCourseGoesToProgramMatching() throws Exception {
        seed.remove("userCourses");
        assertEquals(ProgramMatchingActivity.class, route());
    }

    @Test
    public void finishedCourseGoesToCourseCompletion() throws Exception {
        JSONObject course = seed.getJSONObject("userCourses").getJSONObject("uc-demo");
        // A start date long past and seven completed days make the seeded course count as
        // finished.
        course.put("startDate", new JSONObject().put("$timestamp", "2020-01-01T00:00:00Z"));
        course.put("dayCompletionList", new JSONArray("[1,2,3,4,5,6,7]"));
        assertEquals(CourseCompletionActivity.class, route());
    }

    @Test
    public void courseWithoutRitualGoesToRitualFlow() throws Exception {
        seed.remove("userReminders");
        assertEquals(RitualFlowActivity.class, route());
    }

    @Test
    public void courseWithRitualGoesHome() throws Exception {
        assertEquals(HomeActivity.class, route());
    }

    @Test
    public void aLaterLaunchWhoseCourseHasNoRitualGoesToRitualFlow() throws Exception {
        // The first launch goes Home; the second, on the same seed minus reminders, must recompute
        // the route rather than repeat the earlier one.
        assertEquals(HomeActivity.class, route());
        seed.remove("userReminders");
        assertEquals(RitualFlowActivity.class, route());
    }

    @Test
    public void firstLaunchCreatesLevelOneGameProgress() throws Exception {
        seed.remove("userGameProgress");
        route();
        // get(0) throws if the splash created no game progress document for demo-user; getResult
        // is read at once because the launch has already been idled.
        Object level = FirebaseFirestore.getInstance().collection("userGameProgress")
                .whereEqualTo("uid", "demo-user").get().getResult().getDocuments().get(0).get("level");
        // Read as Number, so the check passes whether the level was stored as an Integer or a
        // Long.
        assertEquals(1L, ((Number) level).longValue());
    }

    @Test
    public void notificationExtrasAreTracked() throws Exception {
        // These are the extras a notification tap puts on the splash intent; the check below
        // expects the id, the action as notificationType, and the title in the tracked click
        // event.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SplashScreenActivity.class)
                .putExtra("com.lorberia.thrive.is_notification", true)
                .putExtra("com.lorberia.thrive.notificationId", 2)
                .putExtra("com.lorberia.thrive.notificationAction", "REMINDER")
                .putExtra("com.lorberia.thrive.notificationTitle", "Time to meditate");
        route(intent);
        assertTrue(PushMessagingTest.tracked("uC_notificationClicked", "notificationId=2", "notificationType=REMINDER", "Time to meditate"));
    }
}
