/*
 * Carries a clicked row's adapter position and the city at that position.
 */
package com.obvara.buisness.widget.citypicker.adapter;

import com.obvara.buisness.widget.citypicker.model.City;

/**
 * 城市列表点击回调：CityListAdapter 通知弹窗关闭并回传所选城市
 */
public interface InnerListener {
    void dismiss(int position, City data);
}
