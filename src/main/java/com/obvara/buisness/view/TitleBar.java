package com.obvara.buisness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.buisness.R;

/**
 * Screen title bar: a back arrow on the left, the title in the middle and an optional text menu
 * on the right, which shows only once a menu listener is set.
 */
public class TitleBar extends FrameLayout {
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tvMenu;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's root sits inside this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        ivBack = (ImageView) findViewById(R.id.title_bar_back);
        tvTitle = (TextView) findViewById(R.id.title_bar_title);
        tvMenu = (TextView) findViewById(R.id.title_bar_menu);
    }

    public void setTitle(String title) {
        // null shows as empty text.
        tvTitle.setText(title == null ? "" : title);
    }

    public void setBackOnclickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setMenuOnclickListener(View.OnClickListener listener) {
        // A null listener hides the menu again and clears its click handler.
        tvMenu.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        tvMenu.setOnClickListener(listener);
    }
}
