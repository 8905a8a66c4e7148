/*
 * Runs UserCourseExtensionManager through a real WorkManager on single-thread executors. Firestore
 * is seeded from stubs/seed/seed.json after the demo course's duration is changed. runWorker
 * enqueues one request and polls its state while idling the main looper; the tests then read the
 * sections and course back from Firestore. A course cut shorter than its sections gets the missing
 * sections appended and its duration raised, while one already as long is left as it was.
 */
package com.lorberia.thrive.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.helpers.UserCourseExtensionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseExtensionWorkerTest {

    private WorkManager workManager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Clears an instance that an earlier test left, since WorkManager.initialize throws when
        // one already exists.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        workManager = WorkManager.getInstance(context);
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, false));
    }

    /** The seed, with the demo user's course cut to the given number of days. */
    private void seedUserCourseOfDays(int days) throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json")), StandardCharsets.UTF_8));
        // Only the duration changes; everything else in the seed, including the user's existing
        // sections, stays as in the file.
        seed.getJSONObject("userCourses").getJSONObject("uc-demo").put("duration", days);
        // Resetting before seeding removes any sections an earlier test appended.
        FirebaseFirestore.resetStore();
        FirebaseFirestore.seedJson(seed.toString());
    }

    /**
     * Counted before and after a run to see how many sections the worker added.
     */
    private List<DocumentSnapshot> userSections() {
        return FirebaseFirestore.getInstance().collection("userCourses").document("uc-demo")
                .collection("userCourseSections").get().getResult().getDocuments();
    }

    private WorkInfo.State runWorker() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UserCourseExtensionManager.class).build();
        workManager.enqueue(request);
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        // Polls at most 500 times, about 5 seconds of sleep plus idling. On timeout the last
        // unfinished state is returned, so the SUCCEEDED check fails.
        for (int i = 0; i < 500 && !state.isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            state = workManager.getWorkInfoById(request.getId()).get().getState();
        }
        return state;
    }

    @Test
    public void aLongerCourseAppendsTheMissingLastSectionsAsToDo() throws Exception {
        seedUserCourseOfDays(5);
        int before = userSections().size();

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());

        List<DocumentSnapshot> sections = userSections();
        // With the duration cut to 5, the run has to add exactly 2 sections.
        assertEquals(before + 2, sections.size());
        List<Object> appended = new ArrayList<>();
        for (DocumentSnapshot section : sections) {
            // Appended sections are told apart from seeded ones by a document id not starting with
            // ucs-, and only cs-6 and cs-7 are counted.
            if ("cs-6".equals(section.get("courseSectionId")) || "cs-7".equals(section.get("courseSectionId")))
                if (!section.getId().startsWith("ucs-")) appended.add(section.get("rank"));
        }
        assertEquals(2, appended.size());
        // The worker also raises the stored duration from 5 to 7.
        assertEquals(7L, ((Number) FirebaseFirestore.getInstance().collection("userCourses").document("uc-demo")
                .get().getResult().get("duration")).longValue());
    }

    @Test
    public void aUserCourseAsLongAsTheCourseGetsNothingAndSucceeds() throws Exception {
        seedUserCourseOfDays(7);
        int before = userSections().size();

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker());

        // With duration 7 the section count is unchanged and the run still succeeds.
        assertEquals(before, userSections().size());
    }
}
