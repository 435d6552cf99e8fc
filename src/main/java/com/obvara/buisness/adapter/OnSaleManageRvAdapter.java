/*
 * Shows on-sale goods with a name, a circular logo and a checkbox set from the state string: "1"
 * is checked and "2" is unchecked. Tapping the status area reports the position, the data id and
 * the target state to a listener, without changing the state itself. The caller applies the result
 * through upDateCheck, which writes the new state and redraws. The list starts null and shows
 * nothing until setData supplies it.
 */
package com.obvara.buisness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.result.GetGoodsListResultBean;
import com.obvara.buisness.utils.CommonUtil;

import java.util.List;

public class OnSaleManageRvAdapter extends RecyclerView.Adapter<OnSaleManageRvAdapter.OnSaleManagerRvViewHolder> {

    private Context mContext;
    private List<GetGoodsListResultBean.GoodsListBean> mDatas;
    private OnRvItemClickListener mOnRvItemClickListener;
    private int mUpdateCheck = -1;
    private String mDoType;

    public OnSaleManageRvAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public OnSaleManagerRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's XML layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_on_sale_manager_list, null, false);
        return new OnSaleManagerRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnSaleManagerRvViewHolder holder, final int position) {

        holder.mTvItemShopInfo.setText(mDatas.get(position).getName());
        CommonUtil.glideDisplayImageCircleCrop(mContext,mDatas.get(position).getPic_url(), holder.mIvItemShopLogo);

        // For a state other than "1" or "2", the checkbox is not touched and keeps whatever the
        // reused view last showed.
        if ("1".equals(mDatas.get(position).getState())) {

            holder.mCbItemStatus.setChecked(true);

        } else if ("2".equals(mDatas.get(position).getState())) {

            holder.mCbItemStatus.setChecked(false);

        }

        holder.rl_item_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // State "1" sends 2, and state "2" sends 1. A null or unknown state also sends 1.
                mOnRvItemClickListener.setOnRvItemClickListener(position, mDatas.get(position).getDataid(),"1".equals(mDatas.get(position).getState()) ? 2 : 1 );

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class OnSaleManagerRvViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_shop_logo)
        ImageView mIvItemShopLogo;
        @BindView(R.id.tv_item_shop_info)
        TextView mTvItemShopInfo;
        @BindView(R.id.cb_item_status)
        CheckBox mCbItemStatus;
        @BindView(R.id.rl_item_status)
        RelativeLayout rl_item_status;
        @BindView(R.id.rl_item_footer)
        RelativeLayout mRlItemFooter;

        public OnSaleManagerRvViewHolder(@NonNull View view) {
            super(view);
            // Fills the annotated fields from the row view through the view binding class.
            ButterKnife.bind(this, view);

        }
    }

    public void setData(List<GetGoodsListResultBean.GoodsListBean> datas) {
        this.mDatas = datas;
        // Refreshes all rows. The list is held by reference, so later changes to it show only
        // after another notify.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRvItemClickListener listener) {

        // Only the first listener is kept, and later calls are ignored while one is set.
        if (mOnRvItemClickListener == null) {

            mOnRvItemClickListener = listener;

        }

    }

    public void upDateCheck(int position, String state) {

        // Requires that setData has supplied a list containing this position.
        mDatas.get(position).setState(state);
        notifyDataSetChanged();

    }

    public interface OnRvItemClickListener {

        void setOnRvItemClickListener(int position, String DataId, int mDoType);

    }

}
