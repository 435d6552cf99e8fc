package com.obvara.buisness.adapter.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter for one row layout; subclasses fill each row in convert().
 * The list is kept by reference, so callers change it and then call notifyDataSetChanged().
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses mLayoutId. viewType is ignored, so this adapter shows a single kind of
        // row.
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null list getItemCount is 0, so this line never runs.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Receives the row's item and its position in mDatas.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
