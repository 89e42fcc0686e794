// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
// for this app's callers: a FrameLayout around one scrolling child. When the first RecyclerView
// inside it is scrolled to its end (it cannot scroll further down) the load-more listener is
// called once, until finishLoadMore(); finishLoadMoreWithNoMoreData() stops further calls. No
// pull gestures, headers, footers or custom XML attributes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    private RecyclerView target;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0 || recyclerView.canScrollVertically(1)) {
                return;
            }
            if (loadMoreListener != null && !loading && !noMoreData) {
                loading = true;
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTarget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findTarget();
    }

    private void findTarget() {
        if (target != null) {
            return;
        }
        target = findRecyclerView(this);
        if (target != null) {
            target.addOnScrollListener(scrollListener);
        }
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        // There is no pull-to-refresh here; every caller switches it off.
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        // Once set, noMoreData is never cleared in this stub, so load-more stays off for the life
        // of the layout. SmartRefreshLayout itself has a public call that resets the no-more-data
        // state.
        noMoreData = true;
        return this;
    }
}
