// Stand-in for BRVAH 2.x (com.chad.library.adapter.base.BaseQuickAdapter), written for this app's
// callers: one row layout, the caller's list kept by reference, item and child clicks, load-more
// (requested when the last data row is bound or scrolled to) and an empty view. No headers,
// footers or animations.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the held list to rows of one layout through convert, and asks the listener for another
 * page, posted to the main thread, when the last data row is bound or the list is scrolled to its
 * end; unlike BRVAH 2.x, it adds no load-more footer row, so no loading, failed or end view is
 * ever shown.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    private static final int EMPTY_VIEW = 0x00000555;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;
    private View emptyView;
    private FrameLayout emptyLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0 && !rv.canScrollVertically(1)) {
                requestLoadMore();
            }
        }
    };

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Setting a listener switches load-more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        loadMoreEnd = false;
        loading = false;
    }

    /** Switching on also lifts a previous loadMoreEnd. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            loadMoreEnd = false;
        }
    }

    /** The requested page has arrived: the next end of list may request again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: no request until setNewData or setEnableLoadMore(true). */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    /**
     * Switches load-more off, and back on after the next layout if the rows fill the list (so
     * a short first page does not request a second one by itself).
     */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        loadMoreEnable = false;
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean fullPage = manager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                        || manager.findFirstCompletelyVisibleItemPosition() != 0;
                if (fullPage) {
                    loadMoreEnable = true;
                }
            }
        }, 50);
    }

    /**
     * Does nothing in this stub, unlike BRVAH, where it switches on an entrance animation for
     * newly shown rows.
     */
    public void openLoadAnimation() {
    }

    public void setEmptyView(View view) {
        emptyView = view;
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            detach(view);
            emptyLayout.addView(view);
        }
        notifyDataSetChanged();
    }

    /** Takes the list by reference; passing the list already held keeps it as it is. */
    public void setNewData(@Nullable List<T> data) {
        if (data != this.data) {
            this.data = data == null ? new ArrayList<T>() : data;
        }
        if (loadMoreListener != null) {
            loadMoreEnable = true;
        }
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    /**
     * Counts only the data rows, or the single empty row, while BRVAH also counts header, footer
     * and load-more rows.
     */
    @Override
    public int getItemCount() {
        if (data.isEmpty() && emptyView != null) {
            return 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty() && emptyView != null) {
            return EMPTY_VIEW;
        }
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout == null) {
                emptyLayout = new FrameLayout(parent.getContext());
            }
            detach(emptyLayout);
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyLayout.removeAllViews();
            detach(emptyView);
            emptyLayout.addView(emptyView);
            return (K) new BaseViewHolder(emptyLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, data.get(position));
        if (position == data.size() - 1) {
            requestLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    void dispatchChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private void requestLoadMore() {
        if (!loadMoreEnable || loadMoreEnd || loading || loadMoreListener == null || data.isEmpty()) {
            return;
        }
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
