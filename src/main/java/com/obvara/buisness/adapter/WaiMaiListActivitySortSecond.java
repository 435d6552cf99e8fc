/*
 * Supplies category entries to a list view, one name per row, with at most one row shown as
 * selected. Callers choose that row through setItemSelectedItem; each getView call compares its
 * position to the stored index and sets or clears the icon and text colour, so a reused view
 * always reflects its current row.
 */
package com.obvara.buisness.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.GetCategoryBean;

import java.util.List;

public class WaiMaiListActivitySortSecond extends BaseAdapter {

    private Context context;
    private List<GetCategoryBean.CatListBean> list;
    /**
     * Index of the marked row; starting at -1 means no row is marked until a selection is made.
     */
    private int mSelectedItem = -1;

    public WaiMaiListActivitySortSecond(Context context, List<GetCategoryBean.CatListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        viewholde holder;
        // Only a fresh row is inflated and has its views found; a recycled one takes the holder
        // from its tag.
        if (convertView == null) {
            convertView = (LayoutInflater.from(context).inflate(R.layout.waimailist_adapter_item_layout, null));
            holder = new viewholde();
            holder.Icon = (ImageView) convertView.findViewById(R.id.right_pic);
            holder.MtvTitle = (TextView) convertView.findViewById(R.id.right_item_name);
            holder.selectpic = (ImageView) convertView.findViewById(R.id.selected_pic);
            convertView.setTag(holder);
        } else {
            holder = (viewholde) convertView.getTag();
        }
        holder.MtvTitle.setText(list.get(i).getName());
        if (i == mSelectedItem) {
            holder.selectpic.setVisibility(View.VISIBLE);
            holder.MtvTitle.setTextColor(context.getResources().getColor(R.color.loginPage));
        } else {
            holder.selectpic.setVisibility(View.GONE);
            holder.MtvTitle.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    /**
     * Caches one row's child views, attached to the row as its tag.
     */
    class viewholde {
        private TextView MtvTitle;
        private ImageView Icon;
        private ImageView selectpic;
    }

    /**
     * For example, 0 marks the first row; notifyDataSetChanged redraws rows so the previous mark
     * disappears.
     */
    public void setItemSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
