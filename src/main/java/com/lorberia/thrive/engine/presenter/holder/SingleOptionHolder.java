/*
 * Shows a question, rendered from HTML, above one rounded button per choice, and reports the
 * choice whose button is tapped. Each button is tagged with its choice's id. A click looks that id
 * up among the question's choices without regard to case, marks the match selected and every other
 * choice unselected, then passes the match to the page listener.
 */
package com.lorberia.thrive.engine.presenter.holder;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.engine.domain.model.Choice;
import com.lorberia.thrive.engine.domain.model.Question;

import java.util.List;

public class SingleOptionHolder extends PageViewHolder implements View.OnClickListener {

    private final LinearLayout mCollection;
    protected Question mQuestion;

    public SingleOptionHolder(@NonNull View itemView) {
        super(itemView);
        mCollection = itemView.findViewById(R.id.collection);
    }

    @Override
    public void onBindData(Question question) {
        this.mQuestion = question;
        mCollection.removeAllViews();
        List<Choice> choices = this.mQuestion.getChoices();
        // The old buttons are already removed, so a question with no choices leaves an empty
        // collection and an unchanged label.
        if (null == choices || choices.isEmpty()) return;

        TextView tvLabel = itemView.findViewById(R.id.tvLabel);
        tvLabel.setText(Html.fromHtml(this.mQuestion.getQuestion()));

        for (Choice choice : choices) {
            View event = LayoutInflater.from(getMContext()).inflate(R.layout.event_view_rounded_button, mCollection, false);
            // The inflated row's own id is cleared so the repeated rows do not share one id inside
            // the collection.
            event.setId(View.NO_ID);
            RoundedIconButton roundedIconButton = event.findViewById(R.id.btn_start);
            roundedIconButton.setTag(choice.getId());
            roundedIconButton.setOnClickListener(this);
            roundedIconButton.setButtonLabel(choice.getLabel());
            mCollection.addView(event);
        }
    }

    @Override
    public void onClick(View v) {
        String id = (String) v.getTag();
        //Update the selection state of the choices
        for (Choice it : mQuestion.getChoices()) {
            // Choices with a null id are skipped and keep their selected flag; if two choices
            // share an id, each is marked and reported.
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
