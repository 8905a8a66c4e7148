/*
 * Binds a question to a free-text field and reports its trimmed text to the page listener after
 * every edit. The listener decides whether the field shows at all. When it is enabled, the
 * question becomes the hint, the field takes focus and the page callback is asked to show the
 * keyboard. Otherwise the field is hidden and the keyboard is closed if it is showing.
 */
package com.lorberia.thrive.engine.presenter.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lorberia.thrive.R;
import com.lorberia.thrive.engine.domain.model.Question;
import com.lorberia.thrive.engine.presenter.ui.PageUI;

public class EditTextViewHolder extends PageViewHolder implements TextWatcher {
    private final EditText mEditText;
    protected Question mQuestion;

    public EditTextViewHolder(@NonNull View itemView) {
        super(itemView);
        mEditText = itemView.findViewById(R.id.viewEditText);
    }

    @Override
    public void onBindData(Question question) {
        this.mQuestion = question;
        // With a null question nothing is bound, and afterTextChanged will also skip reporting.
        if (null == this.mQuestion) return;

        PageUI.PageUICallback callback = getMListener().getPageUiCallback();
        if (getMListener().isEditTextEnabled()) {
            mEditText.setVisibility(View.VISIBLE);
            mEditText.addTextChangedListener(this);
            mEditText.setHint(this.mQuestion.getQuestion());
            mEditText.requestFocus();
            if (null != callback)
                callback.showKeyboard();
        } else {
            mEditText.setVisibility(View.GONE);
            if (null != callback)
                callback.hideKeyboardIfShown();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is reported as an empty string, and "  yes " is sent as "yes". The last
        // argument is false, where the chip holders pass true.
        String optionText = "";
        if (null != s) {
            optionText = s.toString().trim();
        }
        if (null != mQuestion && null != getMListener()) {
            getMListener().onOptionSelected(mQuestion, optionText, false);
        }
    }
}
