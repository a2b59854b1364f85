// Stand-in for SmartRefreshLayout 1.x (not served by any registry), written for this project: only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the listeners receive it. */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    boolean autoRefresh();

    boolean autoLoadMore();
}
