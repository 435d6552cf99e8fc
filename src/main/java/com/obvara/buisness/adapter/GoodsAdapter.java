/*
 * Lists order goods with a picture, a name, the unit price times the quantity, and a line total.
 * Both prices are rounded half up to two decimals. Each row also hosts a nested RecyclerView of
 * the item's sub goods. isGroup decides which extra block shows: with no sub goods, the
 * description appears as a title and the group block and the lower description are hidden,
 * otherwise the reverse. Row views are reused through a holder kept in the view tag.
 */
package com.obvara.buisness.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.buisness.R;
import com.obvara.buisness.bean.model.GoodsItemInfo;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.TextUtil;

import java.math.BigDecimal;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private Context context;
    private List<GoodsItemInfo> datas;

    public GoodsAdapter(Context context, List<GoodsItemInfo> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder=null;
        // A recycled row keeps its holder in the tag, so the lookups by id run only once for each
        // inflated view.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_goods_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.pic = (ImageView) view.findViewById(R.id.imgGoodPic);
            viewHolder.name = (TextView) view.findViewById(R.id.tvName);
            viewHolder.priceAndCount = (TextView) view.findViewById(R.id.tvPriceAndCount);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvZhengTitle = (TextView) view.findViewById(R.id.tvZhengTitle);
            viewHolder.llGroup = (LinearLayout) view.findViewById(R.id.llGroup);
            viewHolder.rvGroup = (RecyclerView) view.findViewById(R.id.rvGroup);
            viewHolder.tvDes = (TextView) view.findViewById(R.id.tvDes);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GoodsItemInfo bean = datas.get(position);
        if (bean != null) {
            CommonUtil.glideGoodesImageRoundedCorp(context,bean.getPic_url() + "",viewHolder.pic);
            viewHolder.name.setText(bean.getName() + "");
            // The unit price is rounded to two places, half up. For a price of 12.5 and a buy
            // count of 3, this reads "￥12.50 x 3".
            viewHolder.priceAndCount.setText("￥"+ new BigDecimal(bean.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP) + " x " + bean.getBuy_count());
            // The product is rounded once, after multiplying, so the same example gives ￥37.50.
            BigDecimal totalPrice = new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getBuy_count())).setScale(2, BigDecimal.ROUND_HALF_UP);
            viewHolder.tvPrice.setText("￥" + totalPrice.toString());

            // A new child adapter is created on every bind, so a recycled row never keeps the
            // previous item's sub goods.
            OrderGoodsChildListAdapter adapter = new OrderGoodsChildListAdapter(R.layout.item_order_detail_child_goods, bean.getSubGoodsList());
            viewHolder.rvGroup.setAdapter(adapter);
            viewHolder.rvGroup.setLayoutManager(new LinearLayoutManager(context));

            // Visibility is set on every bind for both cases, so a reused row never keeps the
            // previous item's layout.
            viewHolder.llGroup.setVisibility(isGroup(bean) ? View.GONE : View.VISIBLE);
            viewHolder.tvZhengTitle.setVisibility(isGroup(bean) ? View.VISIBLE : View.GONE);
            viewHolder.tvZhengTitle.setText(TextUtil.nullToStr(bean.getDesc()));

            viewHolder.tvDes.setVisibility(isGroup(bean) ? View.GONE : View.VISIBLE);
            viewHolder.tvDes.setText(TextUtil.nullToStr(bean.getDesc()));

        }

        return view;
    }

    // true when the goods has no sub goods
    private boolean isGroup(GoodsItemInfo goods){
        // A null sub goods list and an empty one count the same.
        return goods.getSubGoodsList() == null || goods.getSubGoodsList().isEmpty();
    }


    private class ViewHolder{
        ImageView pic;
        TextView name;
        TextView priceAndCount;
        TextView tvPrice;
        TextView tvZhengTitle;
        LinearLayout llGroup;
        RecyclerView rvGroup;
        TextView tvDes;
    }
}
