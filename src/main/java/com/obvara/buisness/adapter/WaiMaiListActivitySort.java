/*
 * Feeds a list of category entries to a list view, showing each name and marking at most one row
 * as selected. The owner picks the row with setItemSelectedItem; getView marks only the row at
 * that position and resets every other, so recycled views never keep a stale mark.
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

public class WaiMaiListActivitySort extends BaseAdapter {

    private Context context;
    /**
     * Selected row position; -1 matches no row, so nothing is marked at first.
     */
    private int mSelectedItem = -1;
    private List<GetCategoryBean.CatListBean> list;

    public WaiMaiListActivitySort(Context context, List<GetCategoryBean.CatListBean> list) {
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
        // New rows are inflated once and their views cached in a tag holder for reuse.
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
     * Holds a row's looked-up views so getView skips repeated searches.
     */
    class viewholde {
        private TextView MtvTitle;
        private ImageView Icon;
        private ImageView selectpic;
    }

    /**
     * Storing 2 and redrawing marks the third row and clears any earlier one; an index outside the
     * list marks none.
     */
    public void setItemSelectedItem(int selectedItem) {
        mSelectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
