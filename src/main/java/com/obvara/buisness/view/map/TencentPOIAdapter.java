/*
 * Binds each LocationChoiceBean in the list to a row of the given layout. The row shows the
 * place's name and address, and a tick when the place is the chosen one.
 */
package com.obvara.buisness.view.map;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.buisness.R;

import java.util.List;

/**
 * 地图选点列表：地点名称、地址，选中的地点显示勾选标记
 */
public class TencentPOIAdapter extends BaseQuickAdapter<LocationChoiceBean, BaseViewHolder> {

    public TencentPOIAdapter(int layoutResId, @Nullable List<LocationChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationChoiceBean item) {
        // A null name or address becomes empty text, which clears whatever a recycled row showed
        // before.
        helper.setText(R.id.tvName, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tvAddress, item.getAddress() == null ? "" : item.getAddress());
        // Both states are set because rows are recycled.
        helper.setVisible(R.id.ivSelect, item.isChecked());
    }
}
