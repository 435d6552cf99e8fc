/*
 * Empty implementation of every ViewPager page-change callback, so a listener can extend it and
 * override only the ones it needs, such as onPageSelected.
 */
package com.obvara.buisness.base;

import android.support.v4.view.ViewPager;

/*******************************************************************************
 * 功能描述	： viewpager滑动监听器 <br>
 *******************************************************************************/

public class SimpleViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }
}
