// Stand-in for SmartRefreshLayout: see com.scwang.smart.refresh.layout.SmartRefreshLayout.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
