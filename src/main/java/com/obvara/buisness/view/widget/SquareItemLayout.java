/*
 * RelativeLayout that makes its height equal to its measured width, so a grid cell stays square
 * whatever height the parent offers.
 */
package com.obvara.buisness.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes its width from the spec first, then passes that width as an EXACTLY spec for both
        // sides. For example, a 300px-wide slot that is taller gives 300 by 300. An UNSPECIFIED
        // width spec yields 0, so the layout becomes 0 by 0.
        super.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(childWidthSpec, childWidthSpec);
    }
}
