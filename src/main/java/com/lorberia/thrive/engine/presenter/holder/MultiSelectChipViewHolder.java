/*
 * Shows a question as independently checkable chips and reports the whole current selection each
 * time one chip changes. Every chip carries its Choice as a tag and uses this holder as its
 * listener. A change updates that Choice, joins the labels of all selected choices with commas and
 * sends them as a single Choice. The localChange flag lets the next bind skip rebuilding the
 * chips, so the chip just tapped is not recreated.
 */
package com.lorberia.thrive.engine.presenter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lorberia.thrive.R;
import com.lorberia.thrive.engine.domain.model.Choice;
import com.lorberia.thrive.engine.domain.model.Question;

import java.util.List;

public class MultiSelectChipViewHolder extends PageViewHolder implements CompoundButton.OnCheckedChangeListener {
    protected Question mQuestion;
    private ChipGroup mCollection;
    private boolean localChange;

    public MultiSelectChipViewHolder(@NonNull View itemView) {
        super(itemView);
        localChange = false;
        mCollection = itemView.findViewById(R.id.collection);
    }

    @Override
    public void onBindData(Question question) {
        // localChange is true only right after a chip change, so this bind keeps the current chips
        // and question. The flag is then cleared, so the following bind rebuilds.
        if (!localChange) {
            this.mQuestion = question;

            TextView title = itemView.findViewById(R.id.tvTitle);
            title.setText(this.mQuestion.getQuestion());
            List<Choice> choices = this.mQuestion.getChoices();
            if (null != choices && !choices.isEmpty()) {
                mCollection.removeAllViews();

                for (Choice choice : choices) {
                    Chip chip = (Chip) LayoutInflater.from(getMContext()).inflate(R.layout.event_view_choice_chips, mCollection, false);
                    chip.setText(choice.getLabel());
                    chip.setChecked(choice.getSelected());
                    chip.setOnCheckedChangeListener(this);
                    chip.setTag(choice);
                    mCollection.addView(chip);
                }
            }
        }
        localChange = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        localChange = true;
        Choice choice = (Choice) buttonView.getTag();
        if (null == choice) return;

        choice.setSelected(isChecked);

        if (null == mQuestion.getChoices()) return;
        String selectedLabels = "";

        for (Choice it : mQuestion.getChoices()) {
            if (it.getSelected()) {
                // For choices A, B and C with A and C selected, this gives "A,C"; a comma is added
                // only once the string is non-empty.
                String separate = (TextUtils.isEmpty(selectedLabels)) ? "" : ",";
                selectedLabels += separate + it.getLabel();
            }
        }
        // The id is that of the chip just changed, while the label holds the joined selection,
        // even when that chip was unchecked.
        Choice fakeChoice = new Choice(choice.getId(), selectedLabels, "", true);
        getMListener().onOptionSelected(mQuestion, fakeChoice, true);
    }
}
