/*
 * A popup that lists an order's goods, each with a check icon, so the user can choose which ones
 * to refund. setList copies the items into the popup's own list. Tapping a row toggles that item's
 * select flag, and tvAllSelect marks every item. btnYes passes the selected items to the callback
 * given through setCallBack and then closes the popup, so the callback must be set before confirm
 * is tapped.
 */
package com.obvara.buisness.ui.order.ing;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.GoodsItemInfo;
import com.obvara.buisness.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 退款弹窗
 */

public class RefundPop extends BasePopupWindow implements View.OnClickListener {
    private List<GoodsItemInfo> mList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<GoodsItemInfo,BaseViewHolder> mAdapter;

    private CallBack mCallBack;


    public RefundPop(Context context) {
        super(context);
        // Taps outside do not close the popup, so only btnNo or btnYes dismiss it.
        setOutSideDismiss(false);
        //实例化弹窗控件
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.tvAllSelect).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
        findViewById(R.id.btnYes).setOnClickListener(this);

        mAdapter = new BaseQuickAdapter<GoodsItemInfo, BaseViewHolder>(R.layout.item_refund_pop,mList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsItemInfo item) {
                // The check icon reflects each item's isSelect flag.
                helper.setImageResource(R.id.ivSelect,item.isSelect()?R.mipmap.icon_car_selector_check:R.mipmap.icon_car_select_normal)
                .setText(R.id.tvContent, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvPrice,"￥"+item.getPrice());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is toggled on the item object itself. Because setList adds the same
                // object references, the change is also visible through the list that was passed
                // in.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnNo:
                dismiss();
                break;
            case R.id.btnYes:
                // Selected items are collected in list order; the result may be empty if nothing
                // is ticked.
                List<GoodsItemInfo> resultList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if(mList.get(i).isSelect()){
                        resultList.add(mList.get(i));
                    }
                }
                mCallBack.onClick(resultList);
                dismiss();
                break;
            case R.id.tvAllSelect:
                // Marks every item as selected and never clears them, so a second tap changes
                // nothing.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // Supplies the pop_refund layout whose views the constructor looks up.
        return createPopupById(R.layout.pop_refund);
    }

    public void setList(List<GoodsItemInfo> goodsList) {
        // Clearing first makes each call replace the previous goods rather than add to them.
        mList.clear();
        mList.addAll(goodsList);
        mAdapter.notifyDataSetChanged();
    }


    public interface CallBack{
        void onClick(List<GoodsItemInfo> resultList);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public RefundPop setCallBack(CallBack init){
        mCallBack = init;
        return this;
    }
}
