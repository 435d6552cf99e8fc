/*
 * Renders categories in a ListView-style adapter and colors each name by its check flag. Taps on a
 * row report that item's data id to the listener given at construction. Rows reuse their views
 * through a holder stored in the view tag. The adapter never changes check flags itself, so the
 * listener must update the data and refresh before the colors change.
 */
package com.obvara.buisness.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.CategoryCatItem;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private Context context;
    private List<CategoryCatItem> datas;
    private OnCheckListener onCheckListener;

    public CategoryAdapter(Context context, List<CategoryCatItem> datas, OnCheckListener onCheckListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.onCheckListener = onCheckListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getView then assumes a non-null list, because it is only
        // asked for positions below this count.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating against the parent with attachToRoot false keeps the row's XML layout
            // params without adding the row to the list yet.
            view = mInflater.inflate(R.layout.item_cat_category_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.rlItem = view.findViewById(R.id.rlItem);
            viewHolder.name = view.findViewById(R.id.tvCheck);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final CategoryCatItem bean = datas.get(position);
        if (bean != null) {
            // Appending an empty string shows a null name as the text "null" instead of failing.
            viewHolder.name.setText(bean.getName() + "");
            if (bean.isCheck()) {
                viewHolder.name.setTextColor(Color.parseColor("#f9d43d"));
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#5c5c5c"));
            }
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckListener.checkItem(bean.getDataid());
                }
            });
        }

        return view;
    }


    private class ViewHolder {
        TextView name;
        ImageView isCheck;
        RelativeLayout rlItem;
    }

    public interface OnCheckListener {
        void checkItem(long Id);
    }
}
