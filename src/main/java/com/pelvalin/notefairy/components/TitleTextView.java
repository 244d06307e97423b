/*
 * Draws a text view with an optional horizontal line through its vertical middle, whose length
 * follows the width of the first text line. A cutMode of 0 draws no line, 1 draws it across the
 * full first-line width, and 2 draws it across the share of that width given by fraction. The
 * setters only store their values and do not request a redraw, so a change shows on the next draw.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvalin.notefairy.R;

import ui.TodoUtils;

public class TitleTextView extends AppCompatTextView {
    public int cutMode = 0;
    public float fraction;
    public final Paint paint = new Paint();
    public Layout textLayout;

    public int getCutMode() {
        return cutMode;
    }

    public float getFraction() {
        return fraction;
    }

    public TitleTextView(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getContext().getColor(R.color.normalTextColor));
        paint.setStrokeWidth(TodoUtils.dpToPx(getContext(), 2));
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getContext().getColor(R.color.normalTextColor));
        paint.setStrokeWidth(TodoUtils.dpToPx(getContext(), 2));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float length = 0;
        switch (cutMode) {
            case 1:
                Layout layout = getLayout();
                length = (layout.getLineRight(0) - layout.getLineLeft(0));
                drawCut(canvas, length);
                break;
            case 2:
                textLayout = getLayout();
                length = (textLayout.getLineRight(0) - textLayout.getLineLeft(0)) * fraction;
                drawCut(canvas, length);
                break;
            default:
                break;
        }
    }

    public final void drawCut(Canvas canvas, float length) {
        // The line is inset 1dp at each end and is drawn only when the length is at least 2dp. A
        // zero or very short length therefore draws nothing instead of a reversed line.
        if (length - TodoUtils.dpToPx(getContext(), 2) >= 0)
            canvas.drawLine(0 + TodoUtils.dpToPx(getContext(), 1), (float) getHeight() / 2, length - TodoUtils.dpToPx(getContext(), 1), (float) getHeight() / 2, paint);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void setCut(int mode) {
        this.cutMode = mode;
    }
}
