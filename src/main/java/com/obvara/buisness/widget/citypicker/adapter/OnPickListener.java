package com.obvara.buisness.widget.citypicker.adapter;

import com.obvara.buisness.widget.citypicker.model.City;

/**
 * 城市选择结果回调
 */
public interface OnPickListener {
    /**
     * 选中列表中的城市
     */
    void onPick(int position, City data);

    /**
     * 选中当前定位城市（名称以“市”结尾）
     */
    void onLocation(String city);

    /**
     * 取消选择
     */
    void onCancel();
}
