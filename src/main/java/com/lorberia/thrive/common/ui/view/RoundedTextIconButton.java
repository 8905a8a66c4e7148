/*
 * Compound button that inflates a layout holding a container, an icon and a label into itself. It
 * then styles them from the RoundedIconButton styleable attributes: text, icon, gravity,
 * background drawable and tint, font, text colour and padding. Each constructor inflates first and
 * reads attributes second, because attrs looks up the child views that inflation creates and
 * stores them in fields for the public setters. Background, tint, alpha and border changes go to
 * the inner container, not to this layout.
 */
package com.lorberia.thrive.common.ui.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.lorberia.thrive.R;

public class RoundedTextIconButton extends LinearLayout {

    private LinearLayout buttonContainer;
    private TextView buttonLabelTV;
    private ImageView buttonIconIV;

    /**
     * With no attributes each takes its default, and the child views are looked up so the public
     * setters work.
     */
    public RoundedTextIconButton(Context context) {
        super(context);
        init(context);
        attrs(context, null);
    }

    public RoundedTextIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        attrs(context, attrs);
    }

    public RoundedTextIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        attrs(context, attrs);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, so findViewById in
        // attrs can find them.
        inflater.inflate(R.layout.view_rounded_text_icon_button, this);
    }

    private void attrs(Context context, AttributeSet attrs) {
        // Values are read by fixed index, so the indices must match the positions generated in
        // R.styleable.RoundedIconButton; adding or renaming attributes there can shift them.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundedIconButton);

        /*
         * Text Label
         * */
        String labelText = arr.getString(2);

        /*
         * Button Icon
         * */
        int buttonIcon = arr.getResourceId(1, 0);

        /*
         * Gravity (text alignment)
         * */
        int gravity = arr.getInt(5, Gravity.CENTER);

        /*
         * Background
         * */
        int background = arr.getResourceId(0,
                R.drawable.background_rounded_button);

        /*
         * Background Tint
         * */
        int backgroundTint = arr.getColor(3,
                getResources().getColor(R.color.background_white));

        /*
         * Font
         * */
        int fontResId = arr.getResourceId(4,
                R.font.montserratbold);

        /*
         * Color foreground text color
         * */
        int foregroundTint = arr.getColor(8,
                getResources().getColor(R.color.text600));


        /*
         * Padding for the text view
         * */
        int textPadding =
                (int) arr.getDimension(7, -1);

        /*
         * Padding for the button container
         * */
        int containerPadding =
                (int) arr.getDimension(6, -1);

        // Every value is read before recycling, since the TypedArray must not be used afterwards.
        arr.recycle();

        // init the views with the custom attributes
        buttonLabelTV = findViewById(R.id.tv_label);
        buttonIconIV = findViewById(R.id.icon);
        buttonLabelTV.setText(labelText);
        buttonLabelTV.setTextColor(foregroundTint);

        buttonContainer = findViewById(R.id.container);
        buttonContainer.setGravity(gravity);

        // With no icon attribute the image view keeps whatever visibility the layout gives it.
        if (buttonIcon != 0) {
            buttonIconIV.setVisibility(View.VISIBLE);
            buttonIconIV.setImageResource(buttonIcon);
        }

        // This is the private int overload, not View.setBackground. The drawable it puts on the
        // container is what setBackgroundCol and setStrokeColAndWidth cast to GradientDrawable.
        setBackground(background);
        // A tint equal to background_white, whether given or defaulted, clears the tint list so
        // the drawable's own colours show; any other colour is applied as a tint. For example,
        // leaving the attribute out yields background_white, so resetBackgroundTint runs.
        if (backgroundTint != getResources().getColor(R.color.background_white))
            setBackgroundTint(backgroundTint);
        else resetBackgroundTint();

        Typeface font = ResourcesCompat.getFont(context, fontResId);
        buttonLabelTV.setTypeface(font);

        // getDimension returned -1 when the attribute is absent, and then the layout's own padding
        // is kept; a given value is used on all four sides.
        if (textPadding != -1)
            setPaddingText(textPadding, textPadding, textPadding, textPadding);
        if (containerPadding != -1)
            setPaddingContainer(containerPadding, containerPadding, containerPadding,
                    containerPadding);
    }

    public String getButtonLabel() {
        return buttonLabelTV.getText().toString();
    }

    public void setButtonLabel(String labelText) {
        buttonLabelTV.setText(labelText);
    }

    /**
     * Passing 0 hides the icon, and setImageResource(0) then leaves no image on it.
     */
    public void setButtonIcon(int icon) {
        if (icon == 0) buttonIconIV.setVisibility(View.GONE);
        else buttonIconIV.setVisibility(View.VISIBLE);

        buttonIconIV.setImageResource(icon);
    }

    /**
     * Takes a colour resource ID, not a colour value, and recolours the container's
     * GradientDrawable; any other background type makes the cast throw ClassCastException.
     */
    public void setBackgroundCol(int color) {
        ((GradientDrawable) buttonContainer.getBackground()).setColor(getResources().getColor(
                color));
    }

    /**
     * Draws a border of the given width in pixels, in a colour resource; only works while the
     * container background is a GradientDrawable.
     */
    public void setStrokeColAndWidth(int width, int color) {
        ((GradientDrawable) buttonContainer.getBackground()).setStroke(width,
                getResources().getColor(color));
    }

    /**
     * Enables or disables the button, fading it while disabled.
     */
    public void setButtonEnable(boolean enable) {
        // The enabled state is set on this layout, while only the container is dimmed, to half
        // opacity.
        setEnabled(enable);
        buttonContainer.setAlpha(enable ? 1f : 0.5f);
    }

    public void setBackgroundTint(int color) {
        // Takes a colour value; the tint list overrides the drawable's fill until
        // resetBackgroundTint clears it.
        ViewCompat.setBackgroundTintList(buttonContainer, ColorStateList.valueOf(color));
    }

    public void resetBackgroundTint() {
        ViewCompat.setBackgroundTintList(buttonContainer, null);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor so that the container is tinted instead of this
        // layout's background being replaced.
        buttonContainer.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    private void setBackground(int r_id) {
        buttonContainer.setBackground(getContext().getDrawable(r_id));
    }

    private void setPaddingText(int padding_left, int padding_top, int padding_right, int padding_bottom) {
        buttonLabelTV.setPadding(padding_left, padding_top, padding_right, padding_bottom);
    }

    private void setPaddingContainer(int padding_left, int padding_top, int padding_right,
                                     int padding_bottom) {
        buttonContainer.setPadding(padding_left, padding_top, padding_right, padding_bottom);
    }

    private void animateCompletionView() {
        GradientDrawable drawable = (GradientDrawable) buttonContainer.getBackground();
        ValueAnimator colorAnim =
                ValueAnimator.ofObject(new ArgbEvaluator(), R.color.background_green);
        drawable.setColor(getResources().getColor(R.color.text50));
    }
}
