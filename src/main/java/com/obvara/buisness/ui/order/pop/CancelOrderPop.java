/*
 * Shows a popup for choosing one reason to cancel an order from a fixed list of three, with the
 * last one preselected, and passes the chosen reason's name to a caller-supplied callback. Tapping
 * a row rewrites every item's check flag so exactly one stays selected. The confirm button then
 * finds that item, reports it and closes the popup. setCallBack must be called before confirm is
 * tapped.
 */
package com.obvara.buisness.ui.order.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CancelOrderPop extends BasePopupWindow implements View.OnClickListener {
    private CallBack mCallBack;
    private List<CancelInfoBean> mList = new ArrayList<>();
    private BaseQuickAdapter<CancelInfoBean, BaseViewHolder> mAdapter;

    public CancelOrderPop(Context context) {
        super(context);
        // Outside taps do not close the popup, so it only ends through its two buttons.
        setOutSideDismiss(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btnNo).setOnClickListener(this);
        findViewById(R.id.btnYes).setOnClickListener(this);

        // List order fixes positions 0 to 2. The third entry starts checked and taps only move the
        // check, so some item is always selected when confirm is pressed.
        mList.add(new CancelInfoBean("商家忙碌暂时无法配送", false));
        mList.add(new CancelInfoBean("商品缺货暂时无法配送", false));
        mList.add(new CancelInfoBean("其他", true));

        mAdapter = new BaseQuickAdapter<CancelInfoBean, BaseViewHolder>(R.layout.item_cancel_order_pop, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CancelInfoBean bean) {
                helper.setImageResource(R.id.ivSelect, bean.isCheck() ? R.mipmap.icon_car_selector_check : R.mipmap.icon_car_select_normal)
                        .setText(R.id.tvContent, TextUtil.nullToStr(bean.getName()));
            }
        };
        // Setting each flag to position == i clears the old choice in the same pass. For example,
        // tapping position 1 leaves items 0 and 2 false and item 1 true.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(position == i);
                }
                // A full refresh is used because both the old and the new row change their icon.
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                dismiss();
                break;
            case R.id.btnYes:
                // The loop stops at the first checked item, so the callback runs at most once per
                // confirm.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isCheck()) {
                        mCallBack.onClick(mList.get(i).getName());
                        break;
                    }
                }
                dismiss();
                break;
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_cancel_order);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public CancelOrderPop setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface CallBack {
        void onClick(String cancelReason);
    }
}
