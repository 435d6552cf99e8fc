/*
 * Binds a list of City objects to rows whose item view is itself a TextView showing the city name.
 * A row click reports the row's current position and its city to the InnerListener.
 * scrollToSection finds the first city with the given letter and uses the LinearLayoutManager
 * passed to setLayoutManager to bring that city to the top; without that manager it does nothing.
 * updateData swaps in another list and redraws every row.
 */
package com.obvara.buisness.widget.citypicker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.widget.citypicker.model.City;

import java.util.List;

/**
 * 城市列表：每行一个城市名，点击后通过 InnerListener 回传所选城市
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself, not a copy: CityPickPop fills it and then calls notifyDataSetChanged.
     */
    private List<City> mData;
    /**
     * Null until setInnerListener is called; until then row clicks do nothing.
     */
    private InnerListener mInnerListener;
    private LinearLayoutManager mLayoutManager;

    public CityListAdapter(Context context, List<City> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setInnerListener(InnerListener listener) {
        this.mInnerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.mLayoutManager = manager;
    }

    public void updateData(List<City> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 滚动到索引字母对应分组的第一个城市；没有该字母的城市时不滚动
     */
    public void scrollToSection(String index) {
        if (mData == null || mData.isEmpty() || mLayoutManager == null) {
            return;
        }
        // This is a linear search that depends on cities of one letter being next to each other.
        // For example, with letters A, A, B and index "B" it scrolls to position 2 with offset 0,
        // which puts that row at the top.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getLetter().equals(index)) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // cp_item_city must have a TextView as its root, because CityViewHolder casts the whole
        // item view to TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cp_item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder holder, int position) {
        City city = mData.get(position);
        holder.name.setText(city.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a list changed since binding still hands
                // back the city shown in this row.
                int pos = holder.getAdapterPosition();
                // The pos < mData.size() check covers a list that was shortened after the last
                // layout, when the adapter position can still point past its end.
                if (mInnerListener != null && pos != RecyclerView.NO_POSITION && pos < mData.size()) {
                    mInnerListener.dismiss(pos, mData.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so updateData(null) shows no rows and no row is ever bound
        // against it.
        return mData == null ? 0 : mData.size();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        CityViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
