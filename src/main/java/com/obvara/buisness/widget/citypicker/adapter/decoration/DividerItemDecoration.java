/*
 * getItemOffsets reserves mHeight pixels below every row. onDraw fills that gap with a rectangle
 * that runs from a 16dp inset past the left padding to the right padding edge.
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

/**
 * 城市列表分割线：每行下方一条细线，左侧与城市名对齐
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mHeight;
    private final int mInsetLeft;

    public DividerItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        // At densities below 2, 0.5dp rounds down to 0 (for example 0.5 × 1.5 = 0.75 → 0). The
        // height is therefore raised to at least one pixel so the line stays visible.
        mHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics()));
        mInsetLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mInsetLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's bottom plus its bottom margin, which is where the
            // offset from getItemOffsets begins, so it exactly fills that gap.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
