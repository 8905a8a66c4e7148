/*
 * Shows a free-text question node and collects the typed answer. onCreateView unwraps
 * QuizInputFlowData and asks for the soft keyboard. onViewCreated binds the question, optional
 * content, optional image and hint, then focuses the answer field. Every text change writes the
 * raw text into getResult() under "answer" and enables the button only for non-whitespace input. A
 * click hides the keyboard and, when the node has an action, posts an ActionEvent with its next
 * target, completion flag and task event type; onPause also hides the keyboard.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.models.content.Flow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.parceler.Parcels;

public class ContentQuizInputFragment extends ContentBaseFragment {

    private static String KEY_DATA = "data";

    private TextView questionTV;
    private MaterialCardView actionButton;
    private ImageLoaderView contentIV;
    private TextView contentTV;
    private EditText answerET;
    private TextView hintTV;

    private Flow.QuizInputFlowData data;

    public static ContentQuizInputFragment getInstance(Flow.QuizInputFlowData data) {
        ContentQuizInputFragment instance = new ContentQuizInputFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        data = (Flow.QuizInputFlowData) Parcels.unwrap(getArguments().getParcelable(KEY_DATA));

        // Runs while the activity is attached, so getActivity() can supply the InputMethodManager;
        // the fragment's view does not exist yet here.
        showSoftInput();
        return inflater.inflate(R.layout.fragment_content_image_quiz_input, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        questionTV = view.findViewById(R.id.tv_question);
        questionTV.setText(data.getQuestion());
        
        actionButton = view.findViewById(R.id.cv_action_button);
        contentIV = view.findViewById(R.id.iv_content);
        contentTV = view.findViewById(R.id.tv_content);
        answerET = view.findViewById(R.id.et_answer);
        hintTV = view.findViewById(R.id.hint);

        setQuizContent(data.getContent());
        setContentImage(data.getImageId());
        setInputHint(data.getInputHint());
        initListeners();
        setFocus();
        // Starts disabled because the answer field is empty until the user types.
        setActionButtonStatus(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    private void initListeners() {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // A node without an action only dismisses the keyboard and posts no event.
                if (data.getAction() == null)
                    return;
                EventBus.getDefault().post(new ActionEvent(data.getAction().getNext(), data.getAction().isMarkCompletion(), data.getAction().getTaskEventType()));
            }
        });

        answerET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handleInputChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setFocus() {
        answerET.requestFocus();
    }

    private void handleInputChange() {
        // Trimming only decides the button state; the stored answer keeps its whitespace. For
        // example, "  hi " enables the button and is saved as "  hi ", while "   " disables it but
        // is still saved.
        if(answerET.getEditableText().toString().trim().length()>0)
            setActionButtonStatus(true);
        else
            setActionButtonStatus(false);
        try {
            getResult().put("answer", answerET.getEditableText().toString());
        } catch (JSONException e) {
            CrashLogger.INSTANCE.logAndPrintException(e);
        }
    }

    private void setActionButtonStatus(boolean status) {
        actionButton.setClickable(status);
        actionButton.setEnabled(status);
        // Each state sets its own card colour resource, so the look follows the enabled flag as
        // well as clickability.
        if(!status)
            actionButton.setCardBackgroundColor(getResources().getColor(R.color.background_question_input_screen_button_trans));
        else
            actionButton.setCardBackgroundColor(getResources().getColor(R.color.background_question_input_screen_button));
    }

    private void setQuizContent(String content) {
        if(content!=null) {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        } else
            contentTV.setVisibility(View.GONE);
    }

    private void setContentImage(String imageId) {
        if(imageId == null)
            contentIV.setVisibility(View.GONE);
        else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(imageId);
        }
    }

    private void setInputHint(String inputHint) {
        // Falls back to a fixed "Enter Text" hint when the node gives none; an empty string is
        // shown as is.
        if(inputHint == null)
            hintTV.setText("Enter Text");
        else
            hintTV.setText(inputHint);
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard through the window-wide manager rather than a specific editor,
        // since no view exists yet when onCreateView calls this.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the fragment view's window token, so this must only run while the view exists, as
        // it does from onPause and the button click.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
