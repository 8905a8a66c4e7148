/*
 * Runs a meditation task end to end through ContentFlowActivity and a MediaPlaybackService started
 * in the test process. Setup seeds the store from stubs/seed/seed.json, points the
 * storage-directory property at the seed's audio, signs in demo-user at game level 1, clears
 * sticky EventBus events and the ReminderStore, starts the rule engine and turns animations off.
 * It then registers the service's binder so that the activity's media browser connects to it. Each
 * test opens the tree-picker step, presses next to reach the "audio" node, and calls playUntil to
 * step the main looper while the player thread runs. It then checks controls, seeking, quitting,
 * completion rewards, the check-in, the notification, download retry and the picker's lock rules.
 */
package com.lorberia.thrive.screens.content;

import static com.lorberia.thrive.screens.content.ContentFlowActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.media.MediaBrowserServiceCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.thrive.R;
import com.lorberia.thrive.ThriveApplication;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.screens.home.HomeActivityTest;
import com.lorberia.thrive.helpers.notification.AudioNotificationManagerKtKt;
import com.lorberia.thrive.models.course.Status;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.course.TaskType;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.course.UserCourseSection;
import com.lorberia.thrive.models.game.Level;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop;
import com.lorberia.thrive.screens.reward.RewardActivity;
import com.lorberia.thrive.service.MediaPlaybackService;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.ritual.ReminderStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaHost.SessionManager.class, MediaHost.Controller.class, MediaHost.AudioOutput.class})
public class MeditationFlowTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private ActivityController<ContentFlowActivity> controller;
    // Created afresh in each setUp; its binder is what bindService hands back.
    private ServiceController<MediaPlaybackService> service;

    @Before
    public void setUp() throws Exception {
        FirebaseFirestore.resetStore();
        // The seed is read from a path relative to the working directory.
        FirebaseFirestore.seedJson(new String(Files.readAllBytes(Paths.get("stubs/seed/seed.json")), StandardCharsets.UTF_8));
        // The audio files are read from the directory this property names. The failed-download
        // test points it at a directory that holds no files, and tearDown sets it back.
        System.setProperty("thrive.storage.dir", "stubs/seed/storage");
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, false));
        HomeActivityTest.freshPreferences();
        UserGameProgress progress = new UserGameProgress();
        progress.setId("gp-demo");
        progress.setLevel(1);
        progress.setRewardQty(new HashMap<>());
        SharedPrefManager.getInstance(context).setUserGameProgress(progress);
        // The level is built from JSON carrying just its number, 1.
        SharedPrefManager.getInstance(context).setUserLevel(new Gson().fromJson("{\"number\":1}", Level.class));
        // Sticky events from an earlier test would otherwise be delivered to the new activity as
        // soon as it registers.
        EventBus.getDefault().removeAllStickyEvents();
        ReminderStore.setInstance(null);
        // Home starts the rule engine before any task opens.
        ThriveApplication.coreComponent(context).getEventManager().init("demo-user");
        // Animations off, as on a test device: each frame of the ring's animation would move the
        // clock, and the audio with it, faster than the test's steps.
        ValueAnimator.setDurationScale(0f);
        // The host's part: the media browser binds the real playback service in this process.
        service = Robolectric.buildService(MediaPlaybackService.class).create();
        // The binder that onBind returns for the media-browser interface is registered for the
        // service's component name. A bindService call from the activity then gets that binder.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, MediaPlaybackService.class),
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // Restores the storage directory and the default animation scale, in case a test changed
        // them.
        System.setProperty("thrive.storage.dir", "stubs/seed/storage");
        ValueAnimator.setDurationScale(1f);
    }

    /**
     * Lets the clock run in 10 ms steps, giving the player's own thread time, until done holds.
     */
    private static void playUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 steps of 10 ms, or 30 s of looper time. The 2 ms real sleep in each step lets
        // the player thread catch up, so the wait lasts at most about six seconds of real time.
        // The final assertion makes a condition that never holds fail the test.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(done.getAsBoolean());
    }

    private ContentFlowActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ContentFlowActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the meditation task and begins the audio step with the tree the picker shows. */
    private ContentAudioFragment startMeditation(Intent intent) {
        ContentFlowActivity activity = open(intent);
        // Pressing next on the picker step queues the chosen tree and moves the flow to the audio
        // step.
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView().findViewById(R.id.btn_next).performClick();
        idle();
        return (ContentAudioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** The rule engine's check-in (the seed's rule at a third meditation), shown on the meditation screen. */
    private static DialogFragment checkIn(ContentFlowActivity activity) {
        // Returns null while the check-in is not shown and again once it has been answered.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("meditation_complete");
    }

    private static void answerCheckIn(ContentFlowActivity activity) {
        ViewGroup container = checkIn(activity).requireView().findViewById(R.id.container);
        RecyclerView page = (RecyclerView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        ((ChipGroup) page.getChildAt(0).findViewById(R.id.collection)).getChildAt(0).performClick();
        idle();
    }

    private static String label(ContentAudioFragment audio) {
        // The label reads "Pause" while playing and "Resume" while paused, which is how the tests
        // wait for each state.
        return ((RoundedIconButton) audio.requireView().findViewById(R.id.btn_media_control)).getButtonLabel();
    }

    private static String description(ContentAudioFragment audio) {
        return ((TextView) audio.requireView().findViewById(R.id.tv_description)).getText().toString();
    }

    private Intent meditationIntent() {
        return meditationIntent("course-calm-d1-meditation");
    }

    // The task title is always "Breathe"; only the task id changes between meditations.
    private Intent meditationIntent(String taskId) {
        UserCourse userCourse = new UserCourse();
        userCourse.setId("uc-demo");
        userCourse.setCourseId("course-calm");
        userCourse.setTitle("Calm in 7 days");
        userCourse.setStartDate(new Timestamp(new Date()));
        UserCourseSection section = new UserCourseSection();
        section.setId("ucs-1");
        section.setRank(1);
        return ContentFlowActivityTest.taskIntent(
                new Task(taskId, "Breathe", TaskType.MEDITATION, Status.TODO, section, 1, null, null, 1L), userCourse);
    }

    @Test
    public void aMeditationFollowsItsSessionSeeksWhereTheRingIsDraggedAndQuitsWhenConfirmed() throws Exception {
        ContentAudioFragment audio = startMeditation(meditationIntent());
        ContentFlowActivity activity = controller.get();
        assertEquals("audio", activity.flowStack.peek());
        // The view model is scoped to the fragment, so this is the same instance the fragment
        // uses.
        ContentAudioFragmentViewModel viewModel = new ViewModelProvider(audio).get(ContentAudioFragmentViewModel.class);
        playUntil(() -> "Pause".equals(label(audio)));

        audio.requireView().findViewById(R.id.btn_media_control).performClick();
        playUntil(() -> "Resume".equals(label(audio)));
        // A drag to six o'clock is half way through the 2 s audio.
        View ring = audio.requireView().findViewById(R.id.circular_progress);
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ring.getWidth() / 2f, ring.getHeight(), 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ring.getWidth() / 2f, ring.getHeight(), 0));
        // Seeking happens asynchronously, so the test waits until the position reads exactly 1000
        // ms.
        playUntil(() -> viewModel.getMediaPosition().getValue() == 1000L);
        // The description shows the elapsed time as mm:ss, so 1000 ms reads "00:01".
        assertEquals("00:01", description(audio));

        // Next during a meditation asks before quitting, and playback is paused while the dialog
        // is open.
        audio.requireView().findViewById(R.id.btn_next).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, (int) viewModel.getCurrentPlaybackState().getValue());
        // Confirming the quit stops playback, which goes to STATE_NONE, and finishes the activity
        // without opening the reward screen.
        ask.findViewById(R.id.btn_yes).performClick();
        playUntil(() -> viewModel.getCurrentPlaybackState().getValue() == PlaybackStateCompat.STATE_NONE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMeditationPlayedToItsEndIsRewardedShowsCompletionAsksTheCheckInAndMovesOnToTheRewardScreen() throws Exception {
        // A new user's course: no day done yet.
        FirebaseFirestore.getInstance().collection("userCourses").document("uc-demo").update("dayCompletionList", null);
        ContentAudioFragment audio = startMeditation(meditationIntent());
        ContentFlowActivity activity = controller.get();
        // The check-in appears only after the audio has played to its end.
        playUntil(() -> checkIn(activity) != null);
        idle();

        assertEquals("COMPLETED!", description(audio));
        // The check-in stays on this screen until answered; the reward screen follows.
        assertTrue(checkIn(activity).getDialog().isShowing());
        assertFalse(activity.isFinishing());
        // peek leaves the intent in place, so the later getNextStartedActivity still finds the
        // reward screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        answerCheckIn(activity);
        assertNull(checkIn(activity));
        assertEquals(RewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Day 1 is recorded. It reads back as a Long because the store returns whole numbers as
        // Long.
        assertEquals(java.util.Arrays.asList(1L), FirebaseFirestore.getInstance().collection("userCourses").document("uc-demo")
                .get().getResult().get("dayCompletionList"));
        // The task's rewards for its event type (water), for completion (xp) and its streak (gem).
        com.google.android.gms.tasks.Task<QuerySnapshot> rewards = FirebaseFirestore.getInstance().collection("userRewards").get();
        idle();
        List<String> types = new ArrayList<>();
        // String.valueOf turns a missing rewardType into "null" instead of throwing.
        for (DocumentSnapshot reward : rewards.getResult().getDocuments()) types.add(String.valueOf(reward.get("rewardType")));
        // Sorting removes any dependence on the order in which the rewards were written.
        java.util.Collections.sort(types);
        assertEquals(java.util.Arrays.asList("GEM", "WATER", "XP"), types);
    }

    @Test
    public void whilePlayingTheServiceRunsInTheForegroundWithTheNowPlayingNotification() throws Exception {
        startMeditation(meditationIntent());
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        int id = AudioNotificationManagerKtKt.NOW_PLAYING_NOTIFICATION_ID;
        // Waits until the now-playing notification exists and carries the task's title.
        playUntil(() -> notifications.getNotification(id) != null
                && "Breathe".equals(String.valueOf(notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE))));

        // The service went into the foreground with that same notification id.
        assertEquals(id, shadowOf(service.get()).getLastForegroundNotificationId());
        // Waiting until the notification is cancelled lets the first session end before the second
        // one opens.
        playUntil(() -> notifications.getNotification(id) == null);

        // The next meditation in the same service shows its own title.
        controller.pause().stop().destroy();
        // The intent still carries the title "Breathe", so "Body scan" can only come from the
        // second task's own media data.
        startMeditation(meditationIntent("course-calm-d2-meditation"));
        playUntil(() -> notifications.getNotification(id) != null
                && "Body scan".equals(String.valueOf(notifications.getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE))));
    }

    @Test
    public void aDayAlreadyMarkedDoneIsNotRewardedAgainUnlessTheGameStartedTheMeditation() throws Exception {
        Intent intent = meditationIntent();
        UserCourse userCourse = Parcels.unwrap(intent.getParcelableExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE));
        // Day 1 is put into the intent's course as already done, in a mutable list.
        userCourse.setDayCompletionList(new ArrayList<>(java.util.Collections.singletonList(1)));
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_COURSE, Parcels.wrap(userCourse));
        startMeditation(intent);
        ContentFlowActivity activity = controller.get();
        playUntil(() -> checkIn(activity) != null);
        answerCheckIn(activity);
        // With the day already done, answering the check-in just finishes the activity: no reward
        // screen opens and no reward is written.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        com.google.android.gms.tasks.Task<QuerySnapshot> rewards = FirebaseFirestore.getInstance().collection("userRewards").get();
        idle();
        assertEquals(0, rewards.getResult().size());

        controller.pause().stop().destroy();
        // The user-flow extra marks a meditation started from the game, which reaches the reward
        // screen even for a day already done.
        intent.putExtra(ContentFlowActivity.KEY_INTENT_USER_FLOW, "meditate to grow");
        startMeditation(intent);
        ContentFlowActivity fromGame = controller.get();
        // No check-in wait here; the test waits for the started activity itself.
        playUntil(() -> shadowOf(fromGame).peekNextStartedActivity() != null);
        assertEquals(RewardActivity.class.getName(), shadowOf(fromGame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeQuittingAndContinuingKeepsTheMeditation() throws Exception {
        ContentAudioFragment audio = startMeditation(meditationIntent());
        ContentFlowActivity activity = controller.get();
        ContentAudioFragmentViewModel viewModel = new ViewModelProvider(audio).get(ContentAudioFragmentViewModel.class);
        playUntil(() -> "Pause".equals(label(audio)));
        audio.requireView().findViewById(R.id.btn_media_control).performClick();
        playUntil(() -> "Resume".equals(label(audio)));

        // Back behaves like next: it asks before quitting.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancelling closes the dialog and keeps the activity on the audio step, still paused.
        ask.findViewById(R.id.btn_cancel).performClick();
        idle();

        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("audio", activity.flowStack.peek());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, (int) viewModel.getCurrentPlaybackState().getValue());
    }

    @Test
    public void aFailedDownloadOffersRetryWhichFetchesTheAudioAgain() throws Exception {
        // The audio cannot be found here, so the download fails.
        System.setProperty("thrive.storage.dir", "target/no-storage");
        ContentAudioFragment audio = startMeditation(meditationIntent());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.download_failed), ((TextView) failed.findViewById(R.id.download_message)).getText().toString());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.button_quit).getVisibility());
        // The media control stays hidden while there is no audio to play.
        assertEquals(View.GONE, audio.requireView().findViewById(R.id.btn_media_control).getVisibility());

        // Restoring the directory before retry lets the second fetch find the audio and start
        // playing.
        System.setProperty("thrive.storage.dir", "stubs/seed/storage");
        failed.findViewById(R.id.button_retry).performClick();
        playUntil(() -> "Pause".equals(label(audio)));
        assertFalse(failed.isShowing());
    }

    @Test
    public void theTreePickerRefusesALockedTreeOpensTheShopAndQueuesAnUnlockedOne() {
        // setSingletonInstance throws IllegalStateException once a singleton exists, as after an
        // earlier test in the same run, so that case is ignored.
        try {
            // The host's part: Picasso's provider from its AAR manifest is not merged here.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(context).build());
        } catch (IllegalStateException alreadySet) {
        }
        ContentFlowActivity activity = open(meditationIntent());
        View picker = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();
        ViewPager2 pager = picker.findViewById(R.id.circular_image_pager);
        // The picker offers three trees.
        assertEquals(3, pager.getAdapter().getItemCount());

        pager.setCurrentItem(2, false); // the tall pine unlocks at level 3
        picker.findViewById(R.id.btn_next).performClick();
        idle();
        assertTrue(ShadowToast.getLatestToast() instanceof AtomLockedToast);
        // A locked tree keeps the flow on $start and shows the locked toast instead.
        assertEquals("$start", activity.flowStack.peek());

        pager.setCurrentItem(0, false);
        // The pager is measured with exact 1000 px sizes so that its inner RecyclerView lays out
        // and creates the holder for position 0.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("shopDialog") instanceof DialogFragmentShop);

        pager.setCurrentItem(1, false);
        // Tree 1 is unlocked at level 1, so next moves the flow on to the audio step.
        picker.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals("audio", activity.flowStack.peek());
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> queue =
                FirebaseFirestore.getInstance().collection("userQueueObjects").document("gp-demo").get();
        idle();
        List<?> objects = (List<?>) queue.getResult().get("objects");
        assertEquals(1, objects.size());
        // Only the chosen tree, pine, is queued.
        assertEquals("pine", ((Map<?, ?>) objects.get(0)).get("id"));
    }
}
