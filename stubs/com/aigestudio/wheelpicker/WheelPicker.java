// A small stand-in for aigestudio WheelPicker (com.aigestudio.wheelpicker), which no registry serves here:
// a wheel of items drawn around the current one; dragging it up or down turns it an item per row
// height, and when it settles on another item the OnItemSelectedListener is told.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's wheel, this one reads no XML attributes, always shows five rows, and has no
 * curve, cyclic mode or fling.
 */
public class WheelPicker extends View {
    /** Told the item a wheel settled on after it was turned. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private List data = new ArrayList();
    private int position;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * dp);
        paint.setTextSize(18 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
        position = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return position;
    }

    public void setSelectedItemPosition(int position) {
        this.position = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int n = -VISIBLE_ITEMS / 2; n <= VISIBLE_ITEMS / 2; n++) {
            if (position + n < 0 || position + n >= data.size()) continue;
            paint.setColor(n == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(data.get(position + n)), getWidth() / 2f, middle + n * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downPosition = position;
            return true;
        }
        // The position jumps item by item as the finger moves and stops when it lifts, with no
        // settling animation; the library tells its listener once the scroll has ended.
        setSelectedItemPosition(downPosition - Math.round((event.getY() - downY) / itemHeight));
        if (event.getAction() == MotionEvent.ACTION_UP && position != downPosition && listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
        return true;
    }
}
