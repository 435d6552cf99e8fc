package com.obvara.buisness.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obvara.buisness.R;

/**
 * Title bar filled with the theme colour, for the screens that keep the coloured status bar
 * (sign-up, password, news detail, collection statistics).
 */
public class TitleBarFilling extends TitleBar {

    public TitleBarFilling(Context context) {
        this(context, null);
    }

    public TitleBarFilling(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarFilling(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the super constructor has inflated the layout, so title_bar_root exists; it
        // colours the whole bar, not just this frame.
        findViewById(R.id.title_bar_root).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }
}
