/*
 * Robolectric tests of the home screen, built on one shared seed. seedDemoUser loads the seed JSON
 * into the Firestore store with the course dates, length, completed days and water rewritten,
 * signs in the demo user and resets the preferences. startHome then builds the activity and drains
 * the main looper, so the asserts see the loaded state. document and rewardQty read back what the
 * activity wrote to the store. The other home test classes call these static helpers too, seeding
 * first and starting second.
 */
package com.lorberia.thrive.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The seed's demo user, with the course moved so that today is its third day. */
    public static void seedDemoUser() throws Exception {
        // Counting the start as day 1, a start two days back makes today day 3, with days 1 and 2
        // done on a seven-day course and 25 water.
        seedDemoUser(25);
    }

    public static void seedDemoUser(int water) throws Exception {
        // Keeps the default course and changes only the water, which decides whether the queued
        // tree is affordable.
        seedDemoUser(2, "[1, 2]", 7, water);
    }

    /** The demo user's course started {@code startDaysAgo} days ago with these days done, e.g. "[1, 2]". */
    public static void seedDemoUser(int startDaysAgo, String completions, int duration, int water) throws Exception {
        // Starts from an empty store, so documents that an earlier test or an earlier seeding
        // wrote or deleted do not carry over.
        FirebaseFirestore.resetStore();
        LocalDate start = LocalDate.now().minusDays(startDaysAgo);
        // Each replace swaps an exact piece of the seed text. A pattern that no longer matches the
        // file leaves the seed value silently in place. The end stamp is always the start plus six
        // days, whatever duration is passed.
        FirebaseFirestore.seedJson(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json")), "UTF-8")
                .replace("2026-12-12T00:00:00Z", start + "T00:00:00Z")
                .replace("2026-12-18T23:59:59Z", start.plusDays(6) + "T23:59:59Z")
                .replace("\"courseId\": \"course-calm\", \"duration\": 7", "\"courseId\": \"course-calm\", \"duration\": " + duration)
                .replace("\"dayCompletionList\": [1, 2]", "\"dayCompletionList\": " + completions)
                .replace("\"WATER\": 25", "\"WATER\": " + water));
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, true));
        // Must run before the preference write below, or the singleton still holds an earlier
        // test's application and the flag lands in the wrong preferences. It also drops anything
        // an earlier seeding in the same test stored, such as the mascot's close time.
        freshPreferences();
        // Past the first-run spotlight, which holds the tabs while it shows.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).setOnBoardingUserProgress(-1);
    }

    /** The preference singleton keeps the first test's application; each test has a fresh one. */
    public static void freshPreferences() throws Exception {
        // Nulls the private static instance by reflection, so the next getInstance builds a new
        // one for the current application. Renaming that field makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field prefs = SharedPrefManager.class.getDeclaredField("sharedPrefManager");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    public static HomeActivity startHome() {
        // setup() takes the activity through create, start and resume. The idle then runs the
        // main-looper tasks queued meanwhile, such as store callbacks and fragment transactions.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Map<String, Object> document(String collection, String id) {
        // Takes the task's result at once without waiting, so it relies on the read being complete
        // when get returns.
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult().getData();
    }

    public static Object rewardQty(String type) {
        // Numbers come back from the store as Long, hence 10L and 5L in the asserts.
        return ((Map<?, ?>) document("userGameProgress", "gp-demo").get("rewardQty")).get(type);
    }

    @Before
    public void setUp() throws Exception {
        seedDemoUser();
    }

    @Test
    public void homeShowsTheProgressPlantsTheAffordableQueuedTreeAndAnnouncesIt() {
        HomeActivity activity = startHome();

        // Injected through the app's own components (ThriveApplication -> activity component).
        assertNotNull(activity.configManager);
        assertNotNull(activity.getFactory());
        assertNotNull(activity.getEventManager());

        assertEquals("1", text(activity, R.id.tv_game_progress_level));
        assertEquals("12", text(activity, R.id.tv_game_progress_gem));
        // 25 water buys the queued pine (15): it is planted, the rest stays.
        assertEquals(10L, rewardQty("WATER"));
        // The one seeded tree plus the pine just planted.
        assertEquals(2, ((List<?>) document("userObjects", "gp-demo").get("objects")).size());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TREE_REWARD_DIALOG"));
    }

    @Test
    public void aCourseWithNoDayDoneYetShowsHomeWithoutTheNavBar() throws Exception {
        seedDemoUser(0, "[]", 7, 25);
        HomeActivity activity = startHome();
        assertFalse(activity.isFinishing());
        // With no day done the bar is hidden, yet the activity stays open.
        assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void aUserWhoseGameProgressIsNotStoredYetStillGetsHome() throws Exception {
        FirebaseFirestore.getInstance().collection("userGameProgress").document("gp-demo").delete();
        HomeActivity activity = startHome();
        assertFalse(activity.isFinishing());
        // Without a game progress document, home still opens with the bar shown, as in the default
        // two-day case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void queuedTreeTooDearForTheWaterIsNotPlanted() throws Exception {
        // 5 water is below the pine's 15, so nothing is spent, the seeded tree stays alone and no
        // reward dialog is added.
        seedDemoUser(5);
        HomeActivity activity = startHome();
        assertEquals(5L, rewardQty("WATER"));
        assertEquals(1, ((List<?>) document("userObjects", "gp-demo").get("objects")).size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TREE_REWARD_DIALOG"));
    }

    private static String text(HomeActivity activity, int id) {
        // The id must name a TextView in the layout, or the cast or the getText call throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
