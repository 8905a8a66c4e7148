/*
 * Adds no behaviour: each of the three constructors passes its arguments unchanged to
 * RoundedTextIconButton. The two-argument one is the form that layout inflation calls.
 */
package com.lorberia.thrive.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded button with a label and an optional icon, under the name most layouts and screens
 * use; RoundedTextIconButton does the work.
 */
public class RoundedIconButton extends RoundedTextIconButton {

    public RoundedIconButton(Context context) {
        super(context);
    }

    public RoundedIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
