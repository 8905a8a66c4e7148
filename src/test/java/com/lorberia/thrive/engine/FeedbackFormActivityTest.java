/*
 * Drives the feedback form screen from start to finish against the test Firestore store. A form
 * document with one rating question is seeded, the screen is opened for a task, a rating is
 * picked, and the saved answer is read back. The store is reset first so earlier tests leave no
 * documents behind. The main looper is drained after opening the screen and after submitting, so
 * work those steps queued has run before the checks.
 */
package com.lorberia.thrive.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.screens.feedback.FeedbackFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFormActivityTest {

    @Test
    public void answeringTheFormEnablesSubmitAndSavesTheAnswersForTheTask() throws Exception {
        FirebaseFirestore.resetStore();
        FirebaseFirestore.seedJson("{\"feedbacks\": {\"f1\": {\"title\": \"Your session\", \"questions\": ["
                + "{\"id\": \"q1\", \"question\": \"How calm do you feel?\", \"questionType\": \"RATING\"}]}}}");
        Task task = new Task();
        task.setId("t1");
        task.setTitle("Day 1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackFormActivity.class)
                .putExtra("formID", "f1").putExtra("task", Parcels.wrap(task));
        // setup() takes the activity through create, start and resume; the looper drain that
        // follows lets queued main-thread work run before the title is read.
        FeedbackFormActivity activity = Robolectric.buildActivity(FeedbackFormActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Your session", ((TextView) activity.findViewById(R.id.tv_feedback_title)).getText().toString());
        View submit = activity.findViewById(R.id.btn_submit);
        // Submit starts disabled because the only question has no answer yet.
        assertFalse(submit.isEnabled());
        RecyclerView questions = activity.findViewById(R.id.rv_feedback);
        // The list has no parent to lay it out, so it is measured and laid out by hand to make it
        // create row 0; measure(0, 0) passes unspecified specs.
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 1920);
        questions.getChildAt(0).findViewById(R.id.rating_4).performClick();
        assertTrue(submit.isEnabled());

        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<com.google.firebase.firestore.DocumentSnapshot> saved =
                FirebaseFirestore.getInstance().collection("userFeedbacks").get().getResult().getDocuments();
        assertEquals(1, saved.size());
        assertEquals("t1", saved.get(0).get("taskId"));
        // The rating is stored as the string "4", not as a number, in the answer of the first
        // entry of the questions list.
        assertEquals("4", ((Map<?, ?>) ((List<?>) saved.get(0).get("questions")).get(0)).get("answer"));
        assertTrue(activity.isFinishing());
    }
}
