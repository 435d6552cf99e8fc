/*
 * The constructor inflates view_custom_title into this FrameLayout and wires the back arrow and
 * the right text button. The back arrow walks the context chain to an Activity and finishes it.
 * The right button forwards each click to whatever OnClickListen is set at that moment, so a
 * listener set after construction is still used. setRightTvText sets the button text and also
 * forces the button visible.
 */
package com.obvito.customtitle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar with a back arrow that closes the hosting activity, a centred title (from setTitle or
 * the layout's android:text) and a text button on the right.
 */
public class CustomTitle extends FrameLayout {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private OnClickListen rightListen;

    public CustomTitle(Context context) {
        this(context, null);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_custom_title, this, true);
        ivBack = (ImageView) findViewById(R.id.custom_title_back);
        tvTitle = (TextView) findViewById(R.id.custom_title_text);
        tvRight = (TextView) findViewById(R.id.custom_title_right);
        if (attrs != null) {
            // Only android:text is requested, so index 0 of the array is that attribute. When the
            // layout omits it, getText returns null and the title from view_custom_title stays.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                tvTitle.setText(text);
            }
        }
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until setRightTvOnClickListen is called; clicks before that are dropped.
                if (rightListen != null) {
                    rightListen.onclick(v);
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // A view's context may be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity appears. A context that wraps no activity, such as the application,
        // yields null, and the back arrow then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        // Null clears the title.
        tvTitle.setText(title == null ? "" : title);
    }

    public void setRightTvText(String text) {
        tvRight.setText(text == null ? "" : text);
        // Visibility is forced on here; until this is called the button keeps the visibility set
        // in the layout.
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightTvOnClickListen(OnClickListen listen) {
        rightListen = listen;
    }
}
