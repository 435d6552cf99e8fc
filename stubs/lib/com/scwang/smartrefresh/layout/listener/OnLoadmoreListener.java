// Stand-in for SmartRefreshLayout 1.0.x's listener.OnLoadmoreListener (no registry serves a 1.0.x build).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
