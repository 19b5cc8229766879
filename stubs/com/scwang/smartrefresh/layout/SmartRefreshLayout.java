package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.g.b_2;
import com.scwang.smartrefresh.layout.g.d;

/**
 * Stand-in for the pull-to-refresh library's layout (not served by any registry here): the
 * support library's SwipeRefreshLayout does the pull, and its list reaching the end calls the
 * load-more listener once until e() or f() ends that load; after f() none until the next refresh.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements i {

    private d refreshListener;
    private b_2 loadMoreListener;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this::refresh);
    }

    public void a(d listener) {
        refreshListener = listener;
    }

    public void a(b_2 listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh. */
    public void g() {
        setRefreshing(true);
        refresh();
    }

    private void refresh() {
        noMoreData = false;
        if (refreshListener != null)
            refreshListener.a_(this);
    }

    /** Ends a refresh. */
    public void d() {
        setRefreshing(false);
    }

    /** Ends a load-more. */
    public void e() {
        loading = false;
    }

    /** Ends a load-more with no more data. */
    public void f() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only a RecyclerView child triggers load-more here; the library works with any scrolling
        // content.
        if (child instanceof RecyclerView)
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (list.getChildCount() > 0 && !list.canScrollVertically(1) && !loading
                            && !noMoreData && !isRefreshing() && loadMoreListener != null) {
                        loading = true;
                        loadMoreListener.a(SmartRefreshLayout.this);
                    }
                }
            });
    }
}
