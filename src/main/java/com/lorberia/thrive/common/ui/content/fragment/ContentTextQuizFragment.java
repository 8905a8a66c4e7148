/*
 * Receives its data through arguments: getInstance wraps a TextQuizFlowData with Parceler, and
 * onCreateView unwraps it before any other method reads data. The question list edits the Question
 * objects in place and calls back here. isComplete therefore reads the answers straight from data
 * each time the submit button is refreshed. Submitting writes into the result object kept by
 * ContentBaseFragment. It then hands navigation to whoever listens for ActionEvent on the default
 * EventBus.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.adapter.ContentQuizAdapter;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.models.content.Flow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * A form of written questions. ContentQuizAdapter writes each typed answer into its Question; the
 * submit button is enabled once every required question has an answer, and then stores the
 * answers as "answers" in the result and moves to the action's next node.
 */
public class ContentTextQuizFragment extends ContentBaseFragment
        implements ContentQuizAdapter.OnAnswerInputListener, ContentQuizAdapter.OnViewInitialised {

    private static final String KEY_DATA = "data";
    private static final String KEY_RESULT_ANSWERS = "answers";

    /**
     * Null until onCreateView; every later method relies on it being set.
     */
    private Flow.TextQuizFlowData data;
    /**
     * Kept so the adapter callbacks can enable or disable it.
     */
    private TextView submitButton;

    public static ContentTextQuizFragment getInstance(Flow.TextQuizFlowData data) {
        ContentTextQuizFragment instance = new ContentTextQuizFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only getInstance sets the arguments; a fragment created any other way fails here.
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        return inflater.inflate(R.layout.fragment_content_text_quiz, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTV = view.findViewById(R.id.tv_content_title);
        if (TextUtils.isEmpty(data.getContentTitle()))
            titleTV.setVisibility(View.GONE);
        else
            titleTV.setText(data.getContentTitle());

        RecyclerView questionsRV = view.findViewById(R.id.rv_questions);
        questionsRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is both the answer listener and the focus listener for the adapter.
        questionsRV.setAdapter(new ContentQuizAdapter(data.getQuestions(), this, this));

        submitButton = view.findViewById(R.id.btn_submit);
        if (data.getAction() != null && !TextUtils.isEmpty(data.getAction().getLabel()))
            submitButton.setText(data.getAction().getLabel());
        submitButton.setOnClickListener(v -> submit());
        // Sets the initial state, so a quiz with no required questions starts with submit enabled.
        updateSubmitButton();
    }

    @Override
    public void onAnswered(int position) {
        updateSubmitButton();
    }

    @Override
    public void onRequestFocus(View view) {
        view.requestFocus();
    }

    private boolean isComplete() {
        for (Flow.Question question : data.getQuestions()) {
            // Answers are trimmed, so one made only of spaces counts as missing; a null answer
            // counts as missing too. Optional questions never block.
            if (question.isRequired() && TextUtils.isEmpty(question.getAnswer() == null ? null : question.getAnswer().trim()))
                return false;
        }
        // Also reached when the question list is empty.
        return true;
    }

    private void updateSubmitButton() {
        boolean isComplete = isComplete();
        submitButton.setEnabled(isComplete);
        submitButton.setBackgroundResource(isComplete ? R.color.flow_button : R.color.flow_button_disabled);
    }

    private void submit() {
        try {
            JSONArray answers = new JSONArray();
            // Every question is written, answered or not. org.json's put with a null value removes
            // the key, so an unanswered question has no "answer" field.
            for (Flow.Question question : data.getQuestions()) {
                JSONObject answer = new JSONObject();
                answer.put("id", question.getId());
                answer.put("question", question.getQuestion());
                answer.put("answer", question.getAnswer());
                answers.put(answer);
            }
            getResult().put(KEY_RESULT_ANSWERS, answers);
        } catch (JSONException e) {
            // A JSON failure is logged and the flow still moves on, without "answers" stored in
            // the result.
            CrashLogger.INSTANCE.logAndPrintException(e);
        }
        Flow.Action action = data.getAction();
        // With no action the answers are stored but the screen stays.
        if (action == null)
            return;
        // The next node, the completion flag and the task event type all come from the action.
        EventBus.getDefault().post(new ActionEvent(action.getNext(), action.isMarkCompletion(), action.getTaskEventType()));
    }
}
