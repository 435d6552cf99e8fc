/*
 * Lists accounts by phone number and passes taps on each row's delete view to one optional
 * listener, with the row position. The list itself is never changed here, so any removal and
 * refresh is left to the listener.
 */
package com.obvara.buisness.adapter;

import android.content.Context;
import android.view.View;

import com.obvara.buisness.R;
import com.obvara.buisness.adapter.recyclerviewadapter.CommonAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.bean.model.Account;

import java.util.List;

public class AccountsAdapter extends CommonAdapter<Account> {

    public AccountsAdapter(Context context, int layoutId, List<Account> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Account account, int position) {
        holder.setText(R.id.item_tv_accout, account.getPhone());
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, delete taps are ignored.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v,position);
                }
            }
        });
    }
    /**
     * Replaced on each call to setOnDeleteClickListener and read only at tap time, so setting it
     * after rows are bound still takes effect.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickLister) {
        mDeleteClickListener = onDeleteClickLister;
    }

    /**
     * 删除按钮的监听接口
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int position);
    }
}
