// Replaces the SmartRefreshLayout 1.x listener of the same name (no registry serves 1.x).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
