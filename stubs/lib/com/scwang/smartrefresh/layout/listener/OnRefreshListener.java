// Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshListener (no registry serves a 1.0.x build).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
