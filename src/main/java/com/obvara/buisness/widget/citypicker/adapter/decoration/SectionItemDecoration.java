/*
 * Works on the same city list as the adapter, in which cities of one letter sit next to each
 * other. getItemOffsets leaves mSectionHeight free above each row that starts a letter group, and
 * onDraw paints a title bar in that space. onDrawOver paints the top visible row's letter over the
 * list on every redraw, scrolling included, and each time passes that row's position to the
 * DrawListener if one is set. setData must be given the adapter's list whenever the list object
 * changes, or offsets and letters come from the old list.
 */
package com.obvara.buisness.widget.citypicker.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.obvara.buisness.widget.citypicker.model.City;

import java.util.List;

/**
 * 城市列表分组：每组第一个城市上方画出首字母标题，列表顶部的标题悬停，并把顶部城市的位置告诉 DrawListener
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface DrawListener {
        /**
         * 列表顶部城市在数据中的位置
         */
        void location(int position);
    }

    private List<City> mData;
    private DrawListener mDrawListener;
    private final Paint mBgPaint;
    private final Paint mTextPaint;
    private final int mSectionHeight;
    private final int mTextOffsetX;
    /**
     * Reused by drawSection to measure the letter, so no new Rect is made on each frame.
     */
    private final Rect mBounds = new Rect();

    public SectionItemDecoration(Context context, List<City> data) {
        this.mData = data;
        mSectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mTextOffsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setData(List<City> data) {
        this.mData = data;
    }

    public void setOnDrawListener(DrawListener listener) {
        this.mDrawListener = listener;
    }

    /**
     * A city starts a section when it is the first one or its letter differs from the previous city's.
     */
    private boolean isSectionStart(int position) {
        // Position 0 has no previous city to compare with. Callers check valid(position) first, so
        // get() never goes out of range.
        return position == 0 || !mData.get(position).getLetter().equals(mData.get(position - 1).getLetter());
    }

    private boolean valid(int position) {
        // getChildAdapterPosition returns NO_POSITION (-1) for views being removed or not yet
        // bound; this check keeps such views from indexing the list.
        return mData != null && position >= 0 && position < mData.size();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (valid(position) && isSectionStart(position)) {
            // Only a top offset is set. For example, letters A, A, B get offsets at positions 0
            // and 2.
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (valid(position) && isSectionStart(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar fills the gap reserved above the child and ends at the child's top minus
                // its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawSection(c, left, bottom - mSectionHeight, right, bottom, mData.get(position).getLetter());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // In a vertical list, child 0 is the topmost visible row, so its letter names the group
        // currently at the top.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (!valid(position)) {
            return;
        }
        // The sticky title is pushed up by the next section's title when the group's last city
        // scrolls out at the top.
        int top = parent.getPaddingTop();
        // A worked example: with the bar at 56px and zero padding, a last row whose bottom is at
        // 40 gives top = 40 − 56 = −16. The sticky bar then ends exactly where the next group's
        // bar begins.
        if (position + 1 < mData.size() && isSectionStart(position + 1) && first.getBottom() < top + mSectionHeight) {
            top = first.getBottom() - mSectionHeight;
        }
        drawSection(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSectionHeight,
                mData.get(position).getLetter());
        if (mDrawListener != null) {
            // Called on every draw pass, not only when the top row changes, so the listener can
            // receive the same position many times.
            mDrawListener.location(position);
        }
    }

    private void drawSection(Canvas c, int left, int top, int right, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        mTextPaint.getTextBounds(letter, 0, letter.length(), mBounds);
        // The baseline sits half of (bar height + text height) below the top. For example, with a
        // 56px bar and a 20px-tall letter the baseline is top + 38, so the glyph spans top + 18 to
        // top + 38 and is centred.
        c.drawText(letter, left + mTextOffsetX, top + (mSectionHeight + mBounds.height()) / 2f, mTextPaint);
    }
}
