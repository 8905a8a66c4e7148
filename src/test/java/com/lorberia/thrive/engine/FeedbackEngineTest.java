/*
 * Exercises the rule engine end to end under Robolectric, against a Firestore store that each test
 * resets and seeds from the engine seed resource. A test takes the event manager from the
 * application's core component and initialises it for user u1 before acting, so any extra
 * documents it needs go in before start(). The tests track meditations and read back the event
 * counters, the user rule written for the matched rule and the FeedbackActivity intent it
 * launches. They also show a pending interaction as a cancellable tile, answer the full-page
 * feedback, submit a bottom-sheet check-in and rebind a chip row directly. Every action is
 * followed by idling the main looper so that posted work runs before the assertions.
 */
package com.lorberia.thrive.engine;

import static com.lorberia.thrive.screens.home.HomeActivityTest.document;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.ThriveApplication;
import com.lorberia.thrive.engine.domain.model.Choice;
import com.lorberia.thrive.engine.domain.model.FeedbackDetail;
import com.lorberia.thrive.engine.domain.model.Question;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.presenter.Presenter;
import com.lorberia.thrive.engine.presenter.PresenterStatus;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackActivity;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackPresenter;
import com.lorberia.thrive.engine.presenter.holder.ChipViewHolder;
import com.lorberia.thrive.engine.presenter.ui.PageAdapter;
import com.lorberia.thrive.engine.presenter.ui.PageUI;
import com.lorberia.thrive.screens.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackEngineTest {

    /**
     * Null until start() runs, so each test must call start() before touching it.
     */
    private IEventManager engine;
    private AppCompatActivity host;

    /**
     * The store is reset before seeding so that documents written by an earlier test cannot leak
     * in. The "\A" delimiter makes the Scanner return the whole resource as one token; an empty
     * resource would make next() throw.
     */
    @Before
    public void seed() throws Exception {
        FirebaseFirestore.resetStore();
        try (InputStream in = getClass().getResourceAsStream("/engine/seed.json")) {
            FirebaseFirestore.seedJson(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    /**
     * Clears any user a test signed in and empties the store, so the next test starts from only
     * what its own setup seeds.
     */
    @After
    public void signOut() {
        FirebaseAuth.setCurrentUser(null);
        FirebaseFirestore.resetStore();
    }

    /**
     * The order matters: init must run before any tracking call, and the final idle lets the work
     * that init posted finish before the test acts.
     */
    private void start() {
        engine = ThriveApplication.coreComponent(RuntimeEnvironment.getApplication()).getEventManager();
        engine.init("u1");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        idle();
    }

    /**
     * Runs the tasks queued on the main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the collection synchronously through getResult(), which works only if the get task is
     * already complete when it returns; the Tasks API throws IllegalStateException otherwise.
     */
    private static List<DocumentSnapshot> docs(String collection) {
        return FirebaseFirestore.getInstance().collection(collection).get().getResult().getDocuments();
    }

    /**
     * Casts the view found by id to ViewGroup. getChildAt returns null for an index out of range,
     * so a wrong index shows up as a NullPointerException at the click.
     */
    private static View child(View parent, int id, int index) {
        return ((ViewGroup) parent.findViewById(id)).getChildAt(index);
    }

    /** The activity's own submit button, not the option buttons of the page that share its id. */
    private static View submit(FeedbackActivity activity) {
        // Only the direct children of the root are scanned, which skips the btn_start views nested
        // inside the page. If none matches, null is returned and the caller's performClick fails.
        ViewGroup root = activity.findViewById(R.id.relative_layout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.btn_start) return root.getChildAt(i);
        }
        return null;
    }

    @Test
    public void trackingAMeditationCreatesTheUserRuleAndLaunchesItsFeedback() {
        start();
        // A one-element array lets the success lambda store the status it receives.
        PresenterStatus[] status = new PresenterStatus[1];
        // Captured before tracking, so that the expiry written later must lie after this moment.
        long now = System.currentTimeMillis();
        engine.trackEventAndLaunchInteraction(EventService.MEDITATION, host).addOnSuccessListener(it -> status[0] = it);
        idle();
        // Counters are nested per event name under the "events" map of document e1. After one
        // tracked meditation the count reads 2, and firstOccurredAt is still 1000, far below the
        // current time, so tracking keeps an existing first time.
        Map<?, ?> record = (Map<?, ?>) ((Map<?, ?>) document("events", "e1").get("events")).get("MEDITATION");
        assertEquals(2L, ((Number) record.get("count")).longValue());
        assertEquals(1000L, ((Number) record.get("firstOccurredAt")).longValue());

        assertEquals(PresenterStatus.SHOWN, status[0]);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("postHabit", started.getStringExtra("from"));
        // The launched activity gets the FeedbackDetail wrapped with Parceler; its user rule id is
        // the key of the document the engine created.
        FeedbackDetail detail = Parcels.unwrap(started.getParcelableExtra("feedback_detail"));
        Map<String, Object> userRule = document("userRules", detail.getUserRuleId());
        assertEquals("r2", userRule.get("ruleId"));
        assertEquals("ONGOING", userRule.get("status"));
        // The extras JSON records the event that met the rule and the count at that moment, here
        // 2.
        assertEquals("{\"eventName\":\"MEDITATION\",\"eventCount\":2}", userRule.get("extras"));
        assertEquals("T1", userRule.get("targetID"));
        assertEquals(false, userRule.get("shown"));
        long expiry = ((Number) userRule.get("expiryTime")).longValue();
        // The rule gives an expiry one hour (3600000 ms) after the trigger, and the extra 1000 ms
        // covers the time between capturing now and the write.
        assertTrue(expiry > now && expiry <= now + 3600000 + 1000);

        // The claimed rule is offered no more: the next meditation still meets r2 but launches nothing.
        engine.trackEventAndLaunchInteraction(EventService.MEDITATION, host);
        idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        // Two documents: the seed's "old" rule and the one created above. The second meditation
        // made no third.
        assertEquals(2, docs("userRules").size());
    }

    @Test
    public void thePendingInteractionShowsAsATileThatCancels() throws Exception {
        // Seeded before start() so that the engine finds this ONGOING, unshown rule when it loads.
        // Its expiry is one hour ahead, so it is still live.
        Map<String, Object> live = new HashMap<>();
        live.put("ruleId", "r2");
        live.put("targetID", "T1");
        live.put("triggerTime", System.currentTimeMillis());
        live.put("expiryTime", System.currentTimeMillis() + 3600000);
        live.put("shown", false);
        live.put("status", "ONGOING");
        live.put("uid", "u1");
        live.put("type", "INTERACTION");
        live.put("extras", "{\"eventName\":\"ARTICLE\"}");
        FirebaseFirestore.seedDocument("userRules/live", live);
        start();

        Presenter presenter = engine.getPendingInteraction();
        assertTrue(presenter instanceof FeedbackPresenter);
        // The tile needs a parent attached to the activity's content so that its views are
        // inflated and laid out in the host.
        LinearLayout tasks = new LinearLayout(host);
        host.setContentView(tasks);
        PresenterStatus[] status = new PresenterStatus[1];
        // The task returned by addViewTile reports SHOWN first and later the outcome of the tile,
        // so status[0] is overwritten when the tile is cancelled.
        presenter.addViewTile(tasks).addOnSuccessListener(it -> status[0] = it);
        idle();
        View tile = tasks.findViewById(R.id.tile_view);
        assertEquals("How do you feel?", ((TextView) tile.findViewById(R.id.tvLabel)).getText().toString());
        // The tile's question comes with its two choices.
        assertEquals(2, ((ViewGroup) tile.findViewById(R.id.collection)).getChildCount());
        assertEquals(PresenterStatus.SHOWN, status[0]);

        // Cancelling removes the tile, reports CANCELLED, stores CANCELLED on the user rule and
        // leaves no pending interaction behind.
        tile.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertEquals(PresenterStatus.CANCELLED, status[0]);
        assertNull(tasks.findViewById(R.id.tile_view));
        assertEquals("CANCELLED", document("userRules", "live").get("status"));
        assertNull(engine.getPendingInteraction());
        // The seeded meditation rule "old" has expired: it is skipped and marked shown.
        idle();
        assertEquals(true, document("userRules", "old").get("shown"));
    }

    @Test
    public void answeringTheFeedbackSavesTheResponseAndCompletesTheUserRule() {
        start();
        engine.trackEventAndLaunchInteraction(EventService.MEDITATION, host);
        idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        String userRuleId = ((FeedbackDetail) Parcels.unwrap(intent.getParcelableExtra("feedback_detail"))).getUserRuleId();
        // The feedback screen is built from the same intent the engine started, so it reads the
        // same FeedbackDetail.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        idle();
        // Opening the screen flips the user rule's shown flag to true.
        assertEquals(true, document("userRules", userRuleId).get("shown"));

        // "Not Much" jumps over the second question to the third
        ViewGroup container = feedback.findViewById(R.id.container);
        // The container's first child holds the page RecyclerView as its own first child.
        RecyclerView page = (RecyclerView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        child(page.getChildAt(0), R.id.collection, 0).performClick();
        idle();
        // Two items remain, the first and third questions, because the answer skipped the second.
        assertEquals(2, page.getAdapter().getItemCount());
        assertEquals("What got in the way?", ((TextView) page.getChildAt(1).findViewById(R.id.tvLabel)).getText().toString());

        // incomplete: the submit is refused
        submit(feedback).performClick();
        idle();
        // With a required question unanswered, nothing is written to interactionResponse.
        assertTrue(docs("interactionResponse").isEmpty());

        // In the second visible question, the second choice's btn_start is the "No time" option.
        child(page.getChildAt(1), R.id.collection, 1).findViewById(R.id.btn_start).performClick();
        idle();
        submit(feedback).performClick();
        idle();
        List<DocumentSnapshot> responses = docs("interactionResponse");
        // One response document, whose answers list follows the order of the questions shown.
        assertEquals(1, responses.size());
        List<?> answers = (List<?>) responses.get(0).get("answers");
        assertEquals("Not Much", ((Map<?, ?>) answers.get(0)).get("answer"));
        assertEquals("No time", ((Map<?, ?>) answers.get(1)).get("answer"));
        assertEquals("COMPLETED", document("userRules", userRuleId).get("status"));
        // The thank-you toast uses a custom view, and its description string is chosen from the
        // answers given.
        assertEquals(feedback.getString(R.string.thank_you_description_not_much_and_yes),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_description)).getText().toString());
        Intent home = shadowOf(feedback).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Going home with CLEAR_TOP clears the activities stacked above HomeActivity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Reopening the screen with the same intent still works; both cancel and back finish it.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(again.isFinishing());
        FeedbackActivity back = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
    @Test
    public void aBottomSheetCheckInNamesTheRitualPlaceAndSubmitsOnSelection() throws Exception {
        // Adds to the resource seed a BOTTOM_SHEET template for target T2 whose question holds a
        // $location placeholder, and a rule r10 that matches from the third meditation. It also
        // adds a course for u1 and a reminder on that course whose location, garden, fills the
        // placeholder.
        FirebaseFirestore.seedJson("{\"templates\": {\"tpl2\": {\"targetID\": \"T2\", \"type\": \"BOTTOM_SHEET\", \"eventType\": \"meditation\","
                + " \"title\": \"Nice work!\", \"subTitle\": \"\", \"questions\": [{\"id\": \"q1\", \"question\": \"Meditating in the $location felt\","
                + " \"helpText\": \"\", \"questionType\": \"CHIPS\", \"required\": true, \"choices\": [{\"id\": \"good\", \"label\": \"Right\"},"
                + " {\"id\": \"meh\", \"label\": \"Could be better\"}]}]}},"
                + " \"rules\": {\"r10\": {\"expression\": \"{\\\"MEDITATION/count\\\": {\\\"$gte\\\": 3}}\", \"targetID\": \"T2\", \"expiryTime\": 3600000, \"type\": \"INTERACTION\"}},"
                + " \"userCourses\": {\"uc1\": {\"uid\": \"u1\", \"endDate\": {\"$timestamp\": \"2030-01-01T00:00:00Z\"}}},"
                + " \"userReminders\": {\"rem1\": {\"userCourseId\": \"uc1\", \"location\": \"garden\"}}}");
        // Signs in u1, the uid the seeded user course belongs to.
        FirebaseAuth.setCurrentUser(new FirebaseUser("u1", null, "Ann", null, null, false));
        start();
        // the second meditation asks for full-page feedback, the third for the check-in on top of it
        engine.trackEventAndLaunchInteraction(EventService.MEDITATION, host);
        idle();
        // The feedback activity from the second meditation becomes the host for the third, so the
        // check-in opens on top of it.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        engine.trackEventAndLaunchInteraction(EventService.MEDITATION, activity);
        idle();

        // The bottom sheet is a DialogFragment added under the tag "meditation_complete".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("meditation_complete");
        ViewGroup container = dialog.getView().findViewById(R.id.container);
        RecyclerView page = (RecyclerView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // The $location placeholder now reads as the reminder's location.
        assertEquals("Meditating in the garden felt", ((TextView) page.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        ((ChipGroup) page.getChildAt(0).findViewById(R.id.collection)).getChildAt(1).performClick();
        idle();
        DocumentSnapshot response = docs("interactionResponse").get(0);
        assertEquals("T2", response.get("targetID"));
        assertEquals("Could be better", ((Map<?, ?>) ((List<?>) response.get("answers")).get(0)).get("answer"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("meditation_complete"));
    }

    @Test
    public void aChipRowReboundToAnotherQuestionReportsThatQuestionsChoice() {
        // The holder is tested on its own, with no adapter; the listener just collects every
        // choice it reports.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChipViewHolder row = new ChipViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.event_view_page_single_chips, new LinearLayout(context), false));
        List<Choice> reported = new ArrayList<>();
        row.setListener(new PageAdapter.PageListener() {
            @Override public void onOptionSelected(Question question, Choice option, boolean isRefresh) { reported.add(option); }
            @Override public void onOptionSelected(Question question, String text, boolean isRefresh) { }
            @Override public boolean isEditTextEnabled() { return false; }
            @Override public PageUI.PageUICallback getPageUiCallback() { return null; }
        });
        // The first bind, to q1 with "Tense" preselected, may report on its own, so the list is
        // cleared before the rebind.
        row.onBindData(new Question("q1", "Felt", "", "CHIPS", List.of(new Choice("calm", "Calm", "", false),
                new Choice("tense", "Tense", "", true)), true));
        reported.clear();

        // The recycled row shows a question whose first choice was picked before.
        Choice rested = new Choice("rested", "Rested", "", true);
        // Rebinding the row to q2 must report only q2's preselected choice and not q1's earlier
        // pick, and must leave that choice selected.
        row.onBindData(new Question("q2", "Slept", "", "CHIPS", List.of(rested, new Choice("tired", "Tired", "", false)), true));
        assertEquals(List.of(rested), reported);
        assertTrue(rested.getSelected());
    }
}
