/*
 * Shows a question with a row of smiley items, one per choice, and reports the tapped one. Each
 * item is tagged with its choice's id and draws the drawable whose resource name is the choice's
 * image. Selected choices appear selected, with a bold label. A click selects the choice whose id
 * matches, ignoring case, clears the others and passes the selection to the page listener. The
 * items are not redrawn until the next bind.
 */
package com.lorberia.thrive.engine.presenter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorberia.thrive.R;
import com.lorberia.thrive.engine.domain.model.Choice;
import com.lorberia.thrive.engine.domain.model.Question;
import com.lorberia.thrive.engine.presenter.ui.SmileyView;

import java.util.List;

public class SmileyHolder extends PageViewHolder implements View.OnClickListener {

    private final LinearLayout mCollection;
    protected Question mQuestion;

    public SmileyHolder(@NonNull View itemView) {
        super(itemView);
        mCollection = itemView.findViewById(R.id.collection);
    }

    @Override
    public void onBindData(Question question) {
        this.mQuestion = question;
        mCollection.removeAllViews();
        List<Choice> choices = this.mQuestion.getChoices();
        if (null == choices || choices.isEmpty()) return;
        TextView tvLabel = itemView.findViewById(R.id.tvLabel);
        tvLabel.setText(this.mQuestion.getQuestion());

        for (Choice choice : choices) {
            View event = LayoutInflater.from(getMContext()).inflate(R.layout.event_view_smiley_item, mCollection, false);
            event.setId(View.NO_ID);
            event.setTag(choice.getId());
            event.setOnClickListener(this);
            TextView textView = event.findViewById(R.id.tv_label);
            textView.setText(choice.getLabel());
            SmileyView smileyView = event.findViewById(R.id.icon_view);
            // The image name is resolved at run time through getIdentifier against this app's
            // package, so it must match the name of a drawable resource.
            smileyView.setImageResource(itemView.getResources().getIdentifier(choice.getImage(), "drawable", itemView.getContext().getPackageName()));
            smileyView.setSelected(choice.getSelected());
            // Style 1 is bold and 0 is normal, so selected labels show in bold.
            textView.setTypeface(textView.getTypeface(), choice.getSelected() ? 1 : 0);
            mCollection.addView(event);
        }
    }

    @Override
    public void onClick(View v) {
        String id = (String) v.getTag();
        //Update the selection state of the choices
        for (Choice it : mQuestion.getChoices()) {
            if (it.getId() != null) {
                if (it.getId().equalsIgnoreCase(id)) {
                    it.setSelected(true);
                    getMListener().onOptionSelected(mQuestion, it, true);
                } else
                    it.setSelected(false);
            }
        }
    }
}
