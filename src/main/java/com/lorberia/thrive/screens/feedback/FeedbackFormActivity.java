/*
 * Shows a feedback form for a task and submits its answers. The intent must carry a
 * Parcels-wrapped Task under "task" and a form id under "formID"; if either is missing the screen
 * closes at once. The loaded form's questions are copied into questionList, which
 * FeedbackQuestionsAdapter holds by reference and writes answers into. The submit button starts
 * disabled, is enabled by the first answer callback, and on click stamps the form with a new id
 * plus the task's id and title, sends it through FeedbackStore and closes when the store reports
 * completion.
 */
package com.lorberia.thrive.screens.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.course.Task;
import com.lorberia.thrive.models.feedback.Feedback;
import com.lorberia.thrive.store.FeedbackStore;

import java.util.ArrayList;

import org.parceler.Parcels;

public class FeedbackFormActivity extends AppCompatActivity implements FeedbackQuestionsAdapter.OnAnswerInputListener {

    private RoundedIconButton submitButton;

    /* Feedback Views */
    private RecyclerView questionsRV;
    private TextView feedbackTitleTV;
    private ProgressBar progressBar;

    /* Variables */
    private Context mContext;
    private String feedbackFormID;
    private Feedback.FeedbackMeta feedbackMeta;
    private Task task;

    /**
     * The adapter is given this same list instance, so it is refilled in place and never replaced.
     */
    private ArrayList<Feedback.Question> questionList;

    /* Adapter */
    private FeedbackQuestionsAdapter feedbackQuestionsAdapter;

    /* Stores */
    private FeedbackStore feedbackStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_form);

        mContext = this;
        questionList = new ArrayList<>();

        task = Parcels.unwrap(getIntent().getParcelableExtra("task"));
        feedbackFormID = getIntent().getStringExtra("formID");

        if (feedbackFormID == null || task == null) {
            finishActivity();
        } else {
            feedbackStore = FeedbackStore.getInstance();

            // The order matters: the listeners and adapter need the views found here, and the
            // adapter must exist before fetchData's callback notifies it.
            initViews();
            setupListeners();
            setupViews();
            fetchData();
        }
    }

    private void initViews() {
        submitButton = findViewById(R.id.btn_submit);

        questionsRV = findViewById(R.id.rv_feedback);

        feedbackTitleTV = findViewById(R.id.tv_feedback_title);

        progressBar = findViewById(R.id.progress_bar);
    }

    private void setupListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request goes out, so repeated taps cannot send
                // the form twice while it is pending.
                if (v.isEnabled()) {
                    showProgressBar();
                    disableButton();
                    submitFeedback();
                }
            }
        });

        // Submit stays off until onAnswered fires for some question.
        disableButton();
    }

    private void getFeedbackData() {
        feedbackStore.getFeedbackFormDetails(feedbackFormID, new FeedbackStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                // The completion callback carries no data, so the loaded form is read back from
                // the store afterwards.
                onFeedbackFormFetched(feedbackStore.getFeedbackMeta());
            }
        });
    }

    private void onFeedbackFormFetched(Feedback.FeedbackMeta feedback) {
        this.feedbackMeta = feedback;
        updateFeedbackFormHeader();

        updateFeedbackQuestionList();

        hideProgressBar();
    }

    private void updateFeedbackFormHeader() {
        // A null form leaves the title empty instead of showing stale text.
        if (feedbackMeta == null) {
            feedbackTitleTV.setText("");
        } else {
            feedbackTitleTV.setText(feedbackMeta.getTitle());
        }
    }

    private void updateFeedbackQuestionList() {
        // clear and addAll keep the list instance the adapter holds, so notifyDataSetChanged
        // redraws the new questions.
        questionList.clear();
        questionList.addAll(feedbackMeta.getQuestions());
        feedbackQuestionsAdapter.notifyDataSetChanged();
    }

    private void disableButton() {
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
        submitButton.setFocusable(false);
    }

    private void enableContinueButton() {
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
        submitButton.setFocusable(true);
    }

    private void setupViews() {
        feedbackQuestionsAdapter = new FeedbackQuestionsAdapter(mContext, questionList, this);
        questionsRV.setAdapter(feedbackQuestionsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        questionsRV.setLayoutManager(layoutManager);
    }

    private void fetchData() {
        showProgressBar();
        getFeedbackData();
    }

    private void finishActivity() {
        finish();
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void submitFeedback() {
        // The fetched form object itself is what gets submitted, after it is given a new id and
        // linked to the task by id and title.
        feedbackMeta.setId(Utils.getUniqueID());
        feedbackMeta.setTaskId(task.getId());
        feedbackMeta.setTaskTitle(task.getTitle());

        feedbackStore.createFeedback(feedbackMeta, new FeedbackStore.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                onFeedbackSubmit();
            }
        });
    }

    private void onFeedbackSubmit() {
        finishActivity();
    }

    @Override
    public void onAnswered(int position) {
        // One answer to any question enables submit; validateFeedbackInput does not look at the
        // other questions.
        validateFeedbackInput();
    }

    private void validateFeedbackInput() {
        enableContinueButton();
    }

    private void validateFeedbackDetails() {
    }
}
