// Stand-in for MaterialChipView's Chip (com.robertlevonyan.view:MaterialChipView): a rounded label
// with its own text, text colour, fill colour and outline.
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Chip extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private String text = "";

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text, colours and outline come only from the setters, and the attributes go only to
        // View, while the real chip also reads its text and colours from XML attributes.
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF212121);
        fillPaint.setColor(0xFFE0E0E0);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF9E9E9E);
        strokePaint.setStrokeWidth(0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setChipTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setChipBackgroundColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeSize(int size) {
        strokePaint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textPaint.measureText(text) + 32 * density);
        int height = (int) (textPaint.getFontSpacing() + 16 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokePaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        if (strokePaint.getStrokeWidth() > 0)
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, baseline, textPaint);
    }
}
