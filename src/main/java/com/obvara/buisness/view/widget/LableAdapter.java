/*
 * Adapter for a list of label strings with two kinds of row. A non-empty string shows as a label
 * with a delete icon, and an empty or null string shows as an add button. Clicks go to
 * OnLableClickListener: onLableClick with the row's position for delete, and onAddClick for add.
 * Putting an empty string into the list produces an add slot at that position.
 */
package com.obvara.buisness.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.buisness.R;

import java.util.List;

public class LableAdapter extends BaseAdapter {

    private List<String > labels;
    private Context context;
    private OnLableClickListener onLableClickListener;

    public LableAdapter(List<String> labels, Context context) {
        this.labels = labels;
        this.context = context;
    }


    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Views are recycled through a holder kept in the view's tag, so the child lookups run
        // only when a new view is inflated.
        PhotoViewHolder photoViewHolder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_lable_tuiguang_layout, null);
            photoViewHolder = new PhotoViewHolder(view);
            view.setTag(photoViewHolder);
        } else {
            photoViewHolder = (PhotoViewHolder) view.getTag();
        }

        // All three child views are hidden first because a recycled view may still show another
        // row's state. The branch below then shows only what this row needs.
        photoViewHolder.tvLabel.setVisibility(View.GONE);
        photoViewHolder.tvLabelAdd.setVisibility(View.GONE);
        photoViewHolder.iconImageClose.setVisibility(View.GONE);
        String labelStr = labels.get(i);
        // TextUtils.isEmpty treats both null and "" as empty, so both give the add button. A
        // string of spaces such as " " still counts as a label.
        if (!TextUtils.isEmpty(labelStr)) {
            photoViewHolder.tvLabel.setVisibility(View.VISIBLE);
            photoViewHolder.tvLabel.setText(labelStr);
            photoViewHolder.iconImageClose.setVisibility(View.VISIBLE);

            // The tag carries the position, so the click reports the row this view currently shows
            // rather than the one it was first inflated for.
            photoViewHolder.iconImageClose.setTag(i);
            photoViewHolder.iconImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onLableClickListener != null) {
                        onLableClickListener.onLableClick(view, (int) view.getTag());
                    }
                }
            });

        } else {
            photoViewHolder.tvLabelAdd.setVisibility(View.VISIBLE);

            // Add clicks carry no position; the listener only learns that the add button was
            // pressed.
            photoViewHolder.tvLabelAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onLableClickListener != null) {
                        onLableClickListener.onAddClick();
                    }
                }
            });
        }

        return view;
    }

    private static class PhotoViewHolder {

        private final TextView tvLabelAdd;
        private final TextView tvLabel;
        private final ImageView iconImageClose;


        public PhotoViewHolder(View view) {
            tvLabelAdd = (TextView) view.findViewById(R.id.tvLabelAdd);
            tvLabel = (TextView) view.findViewById(R.id.tvLabel);
            iconImageClose = (ImageView) view.findViewById(R.id.iconImageClose);
        }
    }

    /**
     * Despite its name, this sets the label listener used for both delete and add clicks.
     */
    public void setOnPhotoItemClickListener(OnLableClickListener onLableClickListener) {
        this.onLableClickListener = onLableClickListener;
    }


    /**
     * onAddClick fires from empty rows. onLableClick fires from a non-empty row's close icon, with
     * that row's index into labels.
     */
    public interface OnLableClickListener {
        void onAddClick();

        void onLableClick(View view, int position);
    }
}
