/*
 * Draws the letters A to Z as a vertical index, one row per letter, and reports which letter the
 * finger is over. Row height comes from the text paint's font metrics in onSizeChanged. Both
 * drawing and touch use that height to map rows to positions in mIndexItems. A touch that changes
 * the row moves the highlight and notifies the listener, while setCurrentIndex moves the highlight
 * from outside without notifying anyone.
 */
package com.obvara.buisness.widget.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {

    public interface OnIndexTouchedChangedListener {
        /**
         * 触摸回调
         *
         * @param index    索引
         * @param position 位置
         */
        void onIndexChanged(String index, int position);
    }

    private static final String[] DEFAULT_INDEX_ITEMS = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    /**
     * The 13sp text size is converted to pixels once and feeds the font metrics behind
     * mItemHeight.
     */
    private int mTextSize = ConvertUtils.sp2px(13);
    private int mTextColor = Color.BLACK;

    private int mWidth;
    /**
     * Height of one letter row in pixels; it stays zero until onSizeChanged runs.
     */
    private float mItemHeight;

    private Paint mPaint;
    private Paint mCirclePaint;

    /**
     * Position of the highlighted letter in mIndexItems; -1 highlights nothing.
     */
    private int mCurrentIndex = -1;

    private List<String> mIndexItems;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mIndexItems = new ArrayList<>();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(0xFFD5D9D8);
        mCirclePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexItems.size(); i++) {
            String indexItem = mIndexItems.get(i);
            if (i == mCurrentIndex) {
                //当前选中状态
                mPaint.setColor(0xFF77C110);
            } else {
                //默认状态
                mPaint.setColor(Color.BLACK);
            }

            mPaint.getFontMetrics();
            //获取文字总宽度
            float textWidth = mPaint.measureText(indexItem);
            //文字起始x坐标
            float xPos = (mWidth - textWidth) / 2;
            //文字起始y坐标
            float yPos = mItemHeight * (i + 1);
            canvas.drawText(indexItem, xPos, yPos, mPaint);
            // The circle is centred a quarter row above the baseline, with a radius of half a row.
            // For example, with mItemHeight 40, C (row 2) has its baseline at y 120 and its circle
            // centred at y 110 with radius 20.
            if (i == mCurrentIndex) {
                //画圆圈
                canvas.drawCircle(mWidth / 2, mItemHeight * (i + 1) - mItemHeight / 4, mItemHeight / 2, mCirclePaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = this.getWidth();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Row height is the font's full top-to-bottom span plus 6 pixels of spacing.
        mItemHeight = fontMetrics.bottom - fontMetrics.top + 6;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float yPos = event.getY();
                int count = mIndexItems.size();
                // Dividing the finger's y by the row height gives the row. For example, y 95 with
                // rows of 40 gives row 2 (C). Positions above the first row clamp to A, and
                // positions below the last row clamp to Z.
                int index = (int) (yPos / mItemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= count) {
                    index = count - 1;
                }
                // The highlight moves only while a listener is set. The listener fires only when
                // the row differs from the current one, so dragging within one letter reports it
                // just once.
                if (null != mOnIndexChangedListener) {
                    if (index >= 0 && index < count && index != mCurrentIndex) {
                        mCurrentIndex = index;
                        mOnIndexChangedListener.onIndexChanged(mIndexItems.get(mCurrentIndex), mCurrentIndex);
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture's move events coming to
        // this view.
        return true;
    }

    public void setCurrentIndex(String index) {
        // A letter not in the list, such as the empty letter City returns when it has none, gives
        // -1 and clears the highlight.
        mCurrentIndex = mIndexItems.indexOf(index);
        invalidate();
    }

    /**
     * Returns this so the call can be chained.
     */
    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
        return this;
    }
}
