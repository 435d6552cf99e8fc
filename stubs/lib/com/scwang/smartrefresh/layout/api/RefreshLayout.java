// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (no registry serves a 1.0.x build):
// the type the refresh / load-more callbacks receive; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadmore(boolean enable);

    boolean autoRefresh();

    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
