// Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshLoadmoreListener (no registry serves a 1.0.x build).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
