/*
 * Generic adapter that inflates one layout for every row, keeps a reference to the caller's list
 * and hands each item to the subclass's onBindData. Row clicks go to the adapter itself. It reads
 * the position stored in the row's tag during binding and forwards it to the registered listener.
 */
package com.obvara.buisness.adapter.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> implements View.OnClickListener {

    public Context mContext;
    private int mLayoutId;
    private List<T> mData;
    private OnItemClickListener mListener;

    public BaseRecyclerViewAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    public void setData(List<T> data) {
        // The list is stored by reference, so later changes to it show only after another notify
        // call.
        this.mData = data;

        notifyDataSetChanged();
    }

    protected abstract void onBindData(RecyclerViewHolder viewHolder, T item, int position);

    /**
     * Every row uses mLayoutId, so viewType is ignored; the adapter registers itself as the click
     * listener of each row view.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //通过LayoutInflater实例化布局
        View itemView = LayoutInflater.from(this.mContext).inflate(this.mLayoutId, viewGroup, false);
        //设置点击事件
        itemView.setOnClickListener(this);
        //实例化viewholder
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(itemView);
        return recyclerViewHolder;
    }

    /**
     * onClick casts the tag written here back to Integer, so a row reports clicks only after it
     * has been bound.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        //将position保存在itemView的Tag中
        viewHolder.itemView.setTag(i);
        //在View中展现数据
        onBindData(viewHolder, this.mData.get(i), i);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as zero rows.
        return this.mData == null ? 0 : this.mData.size();
    }

    @Override
    public void onClick(View v) {
        if (this.mListener != null) {
            this.mListener.onItemClick(this, v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }
}
