/*
 * Shows a question as a title and a single-choice ChipGroup in which each chip carries its Choice
 * as a tag. onBindData stores the question and makes the chips match its choices. When the group
 * reports a check change, the listener finds the first checked chip and marks only the Choice with
 * that id (ignoring case) as selected across the question's choices. It then reports that Choice
 * to the page listener, so chip tags are what tie the views back to the model.
 */
package com.lorberia.thrive.engine.presenter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lorberia.thrive.R;
import com.lorberia.thrive.engine.domain.model.Choice;
import com.lorberia.thrive.engine.domain.model.Question;

import java.util.List;

public class ChipViewHolder extends PageViewHolder {

    private final ChipGroup mCollection;
    private final TextView tvQuestion;
    protected Question mQuestion;

    public ChipViewHolder(@NonNull View itemView) {
        super(itemView);
        mCollection = itemView.findViewById(R.id.collection);
        tvQuestion = itemView.findViewById(R.id.tvTitle);

        // If no chip is checked, or no question is bound yet, nothing is reported and the choices
        // keep their current selected flags.
        mCollection.setOnCheckedChangeListener((group, checkedId) -> {
            Choice choice = getCheckedChoice();
            if (null != choice && null != mQuestion) {
                for (Choice choice1 : mQuestion.getChoices())
                    choice1.setSelected(choice1.getId().equalsIgnoreCase(choice.getId()));
                getMListener().onOptionSelected(mQuestion, choice, true);
            }
        });
    }

    /**
     * Getter for checked Choice of chip group
     */
    private Choice getCheckedChoice() {
        // Scans in child order and returns the tag of the first checked chip, so the tag must be a
        // Choice for the cast to hold.
        for (int i = 0; i < mCollection.getChildCount(); i++) {
            Chip chip = (Chip) mCollection.getChildAt(i);
            if (null != chip && chip.isChecked()) {
                return (Choice) chip.getTag();
            }
        }
        return null;
    }

    @Override
    public void onBindData(Question question) {
        this.mQuestion = question;
        tvQuestion.setText(this.mQuestion.getQuestion());
        List<Choice> choices = this.mQuestion.getChoices();
        // When the count matches, the existing chips are reused and rebound; otherwise they are
        // rebuilt. setChecked here can fire the group listener and report a selection during bind,
        // so each chip gets its new choice as tag first.
        if (mCollection.getChildCount() == choices.size()) {
            for (int i = 0; i < choices.size(); i++) {
                Choice choice = choices.get(i);

                Chip chip = (Chip) mCollection.getChildAt(i);

                chip.setText(choice.getLabel());
                chip.setTag(choice);
                chip.setChecked(choice.getSelected());
            }
        } else {
            // Counts differ, for example three chips and four choices, so every chip is dropped
            // and four fresh ones are inflated, keeping chip i paired with choice i.
            mCollection.removeAllViews();

            for (Choice choice : choices) {
                Chip chip = (Chip) LayoutInflater.from(getMContext()).inflate(R.layout.event_view_choice_chips, mCollection, false);
                chip.setText(choice.getLabel());
                chip.setChecked(choice.getSelected());
                chip.setTag(choice);
                mCollection.addView(chip);
            }
        }
    }
}
