// Stand-in for LoopView's com.weigan.loopview.LoopView (no registry serves the library): a wheel of
// text items that draws the selected item between its neighbours. A vertical drag moves the selection
// by whole rows (wrapping unless setNotLoop()) and reports it to the OnItemSelectedListener when the
// finger lifts; setCurrentPosition(int) selects a row and reports it the same way.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private boolean loop = true;
    private int centerTextColor = 0xFF313131;
    private OnItemSelectedListener listener;
    private float downY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
        invalidate();
    }

    /** Selects a row without reporting it; an index outside the items is ignored. */
    public void setInitPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    /** Selects a row and reports it, as the wheel coming to rest on it does. */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selected = position;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three rows tall; the library's wheel shows more items by default.
        int height = resolveSize((int) (rowHeight() * 3), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !items.isEmpty()) {
            // Jumps by whole rows with no fling or animation, unlike the library's wheel.
            int rows = Math.round((downY - event.getY()) / rowHeight());
            int position = selected + rows;
            if (loop) {
                position = ((position % items.size()) + items.size()) % items.size();
            } else {
                position = Math.max(0, Math.min(position, items.size() - 1));
            }
            if (rows != 0) {
                setCurrentPosition(position);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int offset = -1; offset <= 1; offset++) {
            int index = selected + offset;
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? centerTextColor : 0xFFAFAFAF);
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + offset * rowHeight(), paint);
        }
    }
}
