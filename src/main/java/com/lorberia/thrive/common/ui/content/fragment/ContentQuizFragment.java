/*
 * Shows a multiple-choice question node and records the chosen answer. onViewCreated builds a
 * QuizCallback and gives it to the choices adapter. When it fires, the choice's value and
 * correctness go into getResult(), the choice is remembered, the action button is enabled and the
 * chosen row is tinted. The button then posts an ActionEvent on the default EventBus with the
 * remembered choice's next target and task event type, so routing depends on which choice was
 * picked.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.adapter.ContentQuizChoicesAdapter;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.parceler.Parcels;

public class ContentQuizFragment extends ContentBaseFragment {

    private static String KEY_DATA = "data";

    private TextView questionTV;
    private TextView questionSubHeaderTV;
    private RecyclerView choicesRV;
    private RoundedIconButton actionButton;
    private LinearLayout llRoot = null;
    private ImageLoaderView contentIV;

    private ContentQuizChoicesAdapter choicesAdapter;

    private Flow.QuizFlowData data;
    /**
     * Stays null until a choice is selected, yet the action button's click handler dereferences
     * it, which is why the button starts disabled.
     */
    private Flow.Choice selectedItem;
    private QuizCallback callback;

    public static ContentQuizFragment getInstance(Flow.QuizFlowData data) {
        ContentQuizFragment instance = new ContentQuizFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, Parcels.wrap(data));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        data = (Flow.QuizFlowData) Parcels.unwrap(getArguments().getParcelable(KEY_DATA));

        return inflater.inflate(R.layout.fragment_content_image_quiz, container, false);
    }

    private void setSelectedChoice(Flow.Choice choiceValue) {
        // indexOf finds the position by Choice equality. Each position in the choices list is then
        // visited, so the chosen row gets the selected tint and every other row is reset, leaving
        // one highlight.
        int clickedPosition = data.getChoices().indexOf(choiceValue);

        for(int i=0; i<data.getChoices().size(); i++) {
            ContentQuizChoicesAdapter.ViewHolder holder = (ContentQuizChoicesAdapter.ViewHolder) choicesRV.findViewHolderForAdapterPosition(i);

            if(clickedPosition == i) {
                holder.choiceButton.setBackgroundTint(getSelectedOptionColor());
            } else {
                holder.choiceButton.resetBackgroundTint();
            }
        }
    }

    /**
     * Returns one grey when dark mode is on and another otherwise.
     */
    private int getSelectedOptionColor() {
        if(Utils.isDarkModeEnabled(requireContext())) return Color.parseColor("#2D2D2D");
        return Color.parseColor("#CCCCCC");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        questionTV = view.findViewById(R.id.tv_question);
        choicesRV = view.findViewById(R.id.rv_choices);
        questionSubHeaderTV = view.findViewById(R.id.tv_question_sub_header);
        questionTV.setText(data.getQuestion());
        actionButton = view.findViewById(R.id.btn_action);
        contentIV = view.findViewById(R.id.iv_content);
        llRoot = view.findViewById(R.id.ll_root);
        // Each selection overwrites "selected" and "isCorrect", so getResult() holds only the
        // latest choice.
        callback = item -> {
            try {
                getResult().put("selected", item.getValue());
                getResult().put("isCorrect", item.isCorrect());
            } catch (JSONException e) {
                CrashLogger.INSTANCE.logAndPrintException(e);
            }
            selectedItem = item;
            setActionButtonStatus(true);
            setSelectedChoice(item);
        };
        choicesAdapter = new ContentQuizChoicesAdapter(getContext(), data.getChoices(), callback);
        setQuizSubHeader(data.getSubHeader());
        setContentImage(data.getImageId());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        choicesRV.setLayoutManager(linearLayoutManager);
        choicesRV.setAdapter(choicesAdapter);
        choicesRV.setNestedScrollingEnabled(false);
        // The label comes from the node's action, while the event posted on click uses the
        // selected choice's routing.
        actionButton.setButtonLabel(data.getAction().getLabel());
        initListeners();
        // Disabled after the listener is attached, so the button stays unusable until the callback
        // sets selectedItem and re-enables it.
        setActionButtonStatus(false);

        initLayouts();
    }

    private void initLayouts() {
        // The cast requires llRoot's parent to be a FrameLayout; the top margin is scaled from
        // screen height with factor .12.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llRoot.getLayoutParams();
        layoutParams.topMargin = Utils.getSizeAsPerScreenHeight(.12);
    }

    private void initListeners() {
        actionButton.setOnClickListener(view -> EventBus.getDefault().post(new ActionEvent(selectedItem.getNext(), selectedItem.getTaskEventType())));
    }

    private void setActionButtonStatus(boolean enabled) {
        actionButton.setClickable(enabled);
        actionButton.setEnabled(enabled);
    }

    private void setQuizSubHeader(String subHeader) {
        // Whatever Utils.isEmpty reports as empty hides the sub-header instead of showing a blank
        // line.
        if(!Utils.isEmpty(subHeader)) {
            questionSubHeaderTV.setVisibility(View.VISIBLE);
            questionSubHeaderTV.setText(subHeader);
        } else {
            questionSubHeaderTV.setVisibility(View.GONE);
        }
    }

    private void setContentImage(String imageId) {
        if(Utils.isEmpty(imageId)) {
            contentIV.setVisibility(View.GONE);
        } else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(imageId);
        }
    }

    /**
     * Handed to ContentQuizChoicesAdapter; the lambda in onViewCreated implementing it is what
     * records and highlights a choice.
     */
    public interface QuizCallback {
        void onChoiceSelect(Flow.Choice choice);
    }
}
