// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written
// for this app's callers: the load-more half of the interface only.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);

    ViewGroup getLayout();

    /** The requested page has arrived: reaching the end may load again. */
    RefreshLayout finishLoadMore();

    /** The last page has arrived: no further loads. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
