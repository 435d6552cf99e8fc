/*
 * Inflates a fixed layout into a vertical LinearLayout and fills it through setData, which
 * rebuilds the picture row from scratch on every call. Glide loads the pictures asynchronously
 * into square thumbnails sized in density-independent units. The scrolling container around them
 * is hidden when no thumbnail was added.
 */
package com.obvara.buisness.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvara.buisness.R;

import java.util.List;

/**
 * The buyer's complaint on the order detail screen: its text and, in a row below, its pictures.
 */
public class ComplaintView extends LinearLayout {
    private TextView tvContent;
    private View scrollPics;
    private LinearLayout llPics;

    public ComplaintView(Context context) {
        this(context, null);
    }

    public ComplaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComplaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's children part of this view, so the three
        // lookups below find their ids in view_complaint.
        LayoutInflater.from(context).inflate(R.layout.view_complaint, this, true);
        tvContent = (TextView) findViewById(R.id.complaint_content);
        scrollPics = findViewById(R.id.complaint_pics_scroll);
        llPics = (LinearLayout) findViewById(R.id.complaint_pics);
    }

    /**
     * Shows the complaint text and one thumbnail per picture URL; the picture row is hidden when
     * there is none.
     */
    public void setData(String content, List<String> picList) {
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        // Clearing first keeps repeated calls from stacking thumbnails.
        llPics.removeAllViews();
        // 72dp and 8dp converted to pixels: at a density of 3.0 a thumbnail is 216 px square with
        // a 24 px gap after it.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        if (picList != null) {
            for (String url : picList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams lp = new LayoutParams(size, size);
                lp.rightMargin = margin;
                llPics.addView(imageView, lp);
                Glide.with(getContext()).load(url).into(imageView);
            }
        }
        // Visibility follows the number of thumbnails actually added, so a list holding only empty
        // URLs also hides the row.
        scrollPics.setVisibility(llPics.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
