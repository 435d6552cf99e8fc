/*
 * Inflates view_custom_toolbar into the toolbar itself in the constructor and keeps its two text
 * views. setMainTitle and setMainTitleLeftDrawable then only change the text or the left drawable
 * of views made once.
 */
package com.obvara.buisness.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.obvara.buisness.R;

/**
 * Toolbar with a centred main title and a left item (R.id.lt_main_title_left) that shows an
 * icon; the screen sets the left item's click itself.
 */
public class CustomToolbar extends Toolbar {
    private TextView tvMainTitle;
    private TextView tvMainTitleLeft;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        // Passing appcompat's toolbarStyle as the default attribute gives a toolbar made in code
        // the same theme styling as one inflated from XML.
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With zero insets the inflated layout starts at the left edge and is not shifted by the
        // toolbar's default start inset.
        setContentInsetsAbsolute(0, 0);
        // Attached to this toolbar (last argument true), so the findViewById calls below find the
        // layout's views among its children.
        LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, this, true);
        tvMainTitle = (TextView) findViewById(R.id.lt_main_title);
        tvMainTitleLeft = (TextView) findViewById(R.id.lt_main_title_left);
    }

    public void setMainTitle(String title) {
        // Null becomes an empty string, which clears the title.
        tvMainTitle.setText(title == null ? "" : title);
    }

    public void setMainTitleLeftDrawable(int resId) {
        // resId goes into the left slot only; passing 0 removes the icon.
        tvMainTitleLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
