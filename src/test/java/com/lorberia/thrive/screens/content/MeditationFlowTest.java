package com.lorberia.thrive.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.service.MediaPlaybackService;
import com.lorberia.thrive.store.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MeditationFlowTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private ActivityController<ContentFlowActivity> controller;

    @Before
    public void setUp() throws Exception {
        FirebaseFirestore.resetStore();
        FirebaseFirestore.seedJson(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json")), StandardCharsets.UTF_8));
        System.setProperty("thrive.storage.dir", "stubs/seed/storage");
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, false));
        UserGameProgress progress = new UserGameProgress();
        progress.setId("gp-demo");
        progress.setLevel(1);
        progress.setRewardQty(new HashMap<>());
        SharedPrefManager.getInstance(context).setUserGameProgress(progress);
        SharedPrefManager.getInstance(context).setUserLevel(new Gson().fromJson("{\"number\":1}", Level.class));
        // The host's part: the media browser binds the real playback service in this process.
        MediaPlaybackService service = Robolectric.buildService(MediaPlaybackService.class).create().get();
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, MediaPlaybackService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent meditationIntent() {
        UserCourse userCourse = new UserCourse();
        userCourse.setId("uc-demo");
        userCourse.setCourseId("course-calm");
        userCourse.setTitle("Calm in 7 days");
        userCourse.setStartDate(new Timestamp(new Date()));
        userCourse.setDayCompletionList(new ArrayList<>());
        UserCourseSection section = new UserCourseSection();
        section.setId("ucs-1");
        section.setRank(1);
        Task task = new Task("course-calm-d1-meditation", "Breathe", TaskType.MEDITATION, Status.TODO, section, 1, null, null, 1L);
        Intent intent = new Intent(context, ContentFlowActivity.class);
        intent.putExtra(ContentFlowActivity.KEY_INTENT_TASK, Parcels.wrap(task));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE_ID, "uc-demo");
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE_SECTION, Parcels.wrap(section));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_START_SECTION_NUMBER, 1);
        return intent;
    }

    @Test
    public void pickingATreeMovesOnToTheAudioThatPlays() {
        controller = Robolectric.buildActivity(ContentFlowActivity.class, meditationIntent()).setup();
        idle();
        ContentFlowActivity activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ContentAudioFragment);

        activity.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView().findViewById(R.id.btn_next).performClick();
        idle();

        assertEquals("audio", activity.flowStack.peek());
        ContentAudioFragment audio = (ContentAudioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The audio came from the Storage stand-in and was handed to the playback service.
        assertEquals(View.VISIBLE, audio.requireView().findViewById(R.id.btn_media_control).getVisibility());
    }
}
