/*
 * Binds quiz questions to rows and writes typed answers back into the Question objects. Fill-blank
 * and input questions both use an EditText row. Each text change stores the answer on the question
 * at that row's position and reports the position through OnAnswerInputListener. Multi-select
 * questions get a FeedbackFormMultiSelectView row. Both getItemViewType and onBindViewHolder parse
 * the question type string with QuestionType.valueOf. Binding row 0 hands its EditText to
 * OnViewInitialised so the host can focus it.
 */
package com.lorberia.thrive.common.ui.content.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.feedback.FeedbackFormMultiSelectView;
import com.lorberia.thrive.models.content.Flow.Question;
import com.lorberia.thrive.models.content.QuestionType;

import java.util.List;

public class ContentQuizAdapter extends RecyclerView.Adapter<ContentQuizAdapter.QuestionViewHolder> {

  /**
   * Codes returned by getItemViewType. onCreateViewHolder builds a multi-select holder only for
   * TYPE_MULTI and a fill-blank holder for every other code, TYPE_INPUT included.
   */
  private static final int TYPE_RATING = 1;
  private static final int TYPE_INPUT = 3;
  private static final int TYPE_MULTI = 2;
  private static final int TYPE_FILL_BLANK = 4;

  private List<Question> items;
  private OnAnswerInputListener onAnswerInputListener;
  private OnViewInitialised onViewInitialised;

  public ContentQuizAdapter(List<Question> items, OnAnswerInputListener onAnswerInputListener, OnViewInitialised onViewInitialised) {
    this.items = items;
    this.onAnswerInputListener = onAnswerInputListener;
    this.onViewInitialised = onViewInitialised;
  }

  @NonNull
  @Override
  public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // TYPE_FILL_BLANK shares the default branch, so INPUT (3), the fallback 1 and any other code
    // all get the fill-blank layout.
    switch (viewType) {
      case TYPE_FILL_BLANK:
      default:
        return new FillBlankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_text_quiz, parent, false));
      case TYPE_MULTI:
        return new MultiSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_form_multiselect, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
    Question question = items.get(position);
    holder.questionTextTV.setText(question.getQuestion());
    // valueOf throws IllegalArgumentException if the question type string matches no QuestionType
    // constant. INPUT shares the fill-blank holder, so it is bound the same way.
    switch (QuestionType.valueOf(question.getQuestionType())) {
      case INPUT:
      case FILL_BLANK:
        handleFillBlankType(question, holder, position);
        break;
      case MULTI:
        handleMultiSelectType(question, holder, position);
        break;
    }
  }

  /**
   * The cast holds for FILL_BLANK and INPUT, because onCreateViewHolder built a
   * FillBlankViewHolder for both of their view type codes.
   */
  private void handleFillBlankType(Question question, QuestionViewHolder holder, int position){
    FillBlankViewHolder fillBlankViewHolder = (FillBlankViewHolder) holder;

    //auto focus the first input
    if (isDefaultPosition(position)) {
      onViewInitialised.onRequestFocus(fillBlankViewHolder.answerET);
    }

    // The watcher from an earlier bind is removed first, so a recycled holder only writes to
    // the position it now shows.
    if (fillBlankViewHolder.answerWatcher != null) {
      fillBlankViewHolder.answerET.removeTextChangedListener(fillBlankViewHolder.answerWatcher);
    }
    // The stored answer is loaded while no watcher is attached, so filling the field does not call
    // populateAnswer or onAnswered.
    fillBlankViewHolder.answerET.setText(question.getAnswer());
    fillBlankViewHolder.answerWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The position is fixed when the row is bound. Example: typing "a" in row 2 sets
        // items.get(2)'s answer to "a", then calls onAnswered(2). This happens on every keystroke.
        populateAnswer(position, charSequence.toString());
        onAnswerInputListener.onAnswered(position);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    fillBlankViewHolder.answerET.addTextChangedListener(fillBlankViewHolder.answerWatcher);
  }

  private void handleMultiSelectType(Question question, QuestionViewHolder holder, int position){
    MultiSelectViewHolder multiSelectViewHolder = (MultiSelectViewHolder) holder;
    //TODO update custom view data
  }

  /**
   * Writes straight into the shared Question list, so the caller reads answers from the same
   * objects it passed in.
   */
  private void populateAnswer(int position, String content){
    items.get(position).setAnswer(content);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // 1 (TYPE_RATING) is the fallback for any QuestionType constant not listed below, and
    // onCreateViewHolder gives it the fill-blank holder.
    int viewType = 1;
    Question question = items.get(position);

    switch (QuestionType.valueOf(question.getQuestionType())){
      case FILL_BLANK:
        viewType = TYPE_FILL_BLANK;
        break;
      case INPUT:
        viewType = TYPE_INPUT;
        break;
      case MULTI:
        viewType = TYPE_MULTI;
        break;
    }

    return viewType;
  }

  /**
   * Called after each text change in a fill-blank or input row, with that row's position.
   */
  public interface OnAnswerInputListener {
    void onAnswered(int position);
  }

  /**
   * Receives the EditText of row 0 each time that row is bound.
   */
  public interface OnViewInitialised{
    void onRequestFocus(View view);
  }

  private boolean isDefaultPosition(int position){
    return position == 0;
  }

  public class QuestionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Found by tv_question in both item layouts, so every holder subclass can set the question
     * text.
     */
    private TextView questionTextTV;

    QuestionViewHolder(View itemView) {
      super(itemView);

      this.questionTextTV = itemView.findViewById(R.id.tv_question);
    }
  }

  public class FillBlankViewHolder extends QuestionViewHolder {
    private EditText answerET;
    /**
     * The watcher attached at the last bind, kept so the next bind can detach it before attaching
     * a new one.
     */
    private TextWatcher answerWatcher;

    FillBlankViewHolder(View itemView) {
      super(itemView);

      this.answerET = itemView.findViewById(R.id.et_answer);
    }
  }

  public class MultiSelectViewHolder extends QuestionViewHolder {
    private FeedbackFormMultiSelectView feedbackFormMultiSelectView;

    MultiSelectViewHolder(View itemView) {
      super(itemView);

      this.feedbackFormMultiSelectView = itemView.findViewById(R.id.custom_multiselect);
    }
  }
}
