/*
 * Lists feedback questions in a RecyclerView and picks a multi-select or rating row for each one
 * from its questionType string. Each answer is written back onto its Question as a string:
 * multi-select choices as JSON array text, ratings as decimal text. After every stored answer the
 * OnAnswerInputListener is told the question's position, and the Question objects come from the
 * caller's list.
 */
package com.lorberia.thrive.screens.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormMultiSelectView;
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormRatingView;
import com.lorberia.thrive.models.content.QuestionType;
import com.lorberia.thrive.models.feedback.Feedback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedbackQuestionsAdapter extends RecyclerView.Adapter<FeedbackQuestionsAdapter.QuestionViewHolder> {

    /**
     * View type ids returned by getItemViewType; only the MULTI question type maps to TYPE_MULTI.
     */
    private static final int TYPE_MULTI = 2;
    private static final int TYPE_RATING = 1;

    /* Variables */
    private Context context;
    private ArrayList<Feedback.Question> items;
    private OnAnswerInputListener onAnswerInputListener;

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_MULTI inflates the rating row.
        return viewType == TYPE_MULTI ? new MultiSelectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_form_multiselect, parent, false)) : new RatingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_form_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        Feedback.Question item = items.get(position);
        // Questions are numbered from 1, so position 0 shows as "1. " followed by the question
        // text.
        holder.questionTV.setText(position + 1 + ". " + item.getQuestion());

        if (getItemViewType(position) == TYPE_MULTI) {
            MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;
            // The listener is set again on every bind, so a recycled row reports answers for the
            // question it now shows, at the position captured when it was bound.
            viewHolder.feedbackFormMultiSelectView.setOnChangeListener(options -> {
                try {
                    // The selected options become JSON array text, for example two options "a" and
                    // "b" give ["a","b"]; on JSONException the error is logged and neither the
                    // answer nor the callback happens.
                    populateAnswer(position, (new JSONArray(options.toArray())).toString());
                    onAnswerInputListener.onAnswered(position);
                } catch (JSONException e) {
                    CrashLogger.INSTANCE.logAndPrintException(e);
                }
            });
        } else {
            RatingViewHolder viewHolder = (RatingViewHolder) holder;
            // The cast picks the rating view's own OnClickListener type for the lambda.
            viewHolder.rating.setOnClickListener((FeedbackFormRatingView.OnClickListener) rating -> {
                // A rating of 4 is stored as the text "4".
                populateAnswer(position, String.valueOf(rating));
                onAnswerInputListener.onAnswered(position);
            });
        }
    }

    private void populateAnswer(int position, String value) {
        Feedback.Question item = items.get(position);
        item.setAnswer(value);
    }

    @Override
    public int getItemViewType(int position) {
        Feedback.Question item = items.get(position);
        // The stored string must be the name of a QuestionType constant; otherwise valueOf throws,
        // and a null type throws NullPointerException.
        QuestionType questionType = QuestionType.valueOf(item.getQuestionType());

        switch (questionType) {
            case MULTI:
                return TYPE_MULTI;
        }

        // Every question type other than MULTI is shown as a rating row.
        return TYPE_RATING;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public FeedbackQuestionsAdapter(Context context, ArrayList<Feedback.Question> items, OnAnswerInputListener onAnswerInputListener) {
        this.context = context;
        this.items = items;
        this.onAnswerInputListener = onAnswerInputListener;
    }

    /**
     * Base holder with the question text that both row types share, so onBindViewHolder can set
     * the text before checking the type.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView questionTV;

        QuestionViewHolder(View view) {
            super(view);

            questionTV = view.findViewById(R.id.tv_question);
        }
    }

    class MultiSelectViewHolder extends QuestionViewHolder {

        FeedbackFormMultiSelectView feedbackFormMultiSelectView;

        MultiSelectViewHolder(View view) {
            super(view);

            feedbackFormMultiSelectView = view.findViewById(R.id.custom_multiselect);
        }
    }

    class RatingViewHolder extends QuestionViewHolder {

        FeedbackFormRatingView rating;

        RatingViewHolder(View view) {
            super(view);

            rating = view.findViewById(R.id.rating);
        }
    }

    public interface OnAnswerInputListener {
        public void onAnswered(int position);
    }
}
