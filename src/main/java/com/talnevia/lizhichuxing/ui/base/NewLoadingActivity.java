/*
 * Drives a paged list screen. initData subscribes a DataSubscriber to createObservable. That
 * subscriber swaps the adapter's empty view between the loading, empty and error views and
 * replaces the list with each result. It also turns load-more on or off by comparing the result
 * size with pageSize. The retry listener restores the loading view and runs initData again.
 * adapter must be set before BaseActivity's onCreate reaches initData, which means in initView.
 */
package com.talnevia.lizhichuxing.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.http.exception.ApiException;
import com.talnevia.lizhichuxing.http.exception.TokenInvalidException;

import rx.Observable;
import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Base for list screens. Subclasses supply the request, how to extract the list from its result,
 * the adapter and the four state views (the error views with retryListener); this class shows
 * loading, empty and error states through the adapter's empty view.
 */
public abstract class NewLoadingActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout mSwipe;

    protected BaseQuickAdapter adapter;

    protected View loadingView;
    protected View emptyView;
    protected View errorView;
    protected View networkErrorView;
    /**
     * Assigned during construction, before subclass fields are initialised, so an override of
     * createRetryListener must not rely on them.
     */
    protected View.OnClickListener retryListener = createRetryListener();

    protected View.OnClickListener createRetryListener() {
        return view -> onRetryClick(view);
    }

    private void onRetryClick(View view) {
        adapter.setEmptyView(loadingView);
        initData(null);
    }

    protected int pageIndex = 1;
    /**
     * A result with fewer items than this is taken as the last page.
     */
    protected int pageSize = 10;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every call adds another subscription, so a retry while a request is still pending runs
        // both requests.
        addSubscription(createObservable().subscribe(new DataSubscriber()));
    }

    protected abstract List extractList(T t);

    protected abstract Observable<T> createObservable();

    protected void handleError(Throwable tr) {
        if (tr instanceof ApiException) {
            adapter.setEmptyView(emptyView);
        } else if (tr instanceof ConnectException && tr.getMessage().contains("Failed to connect to")) {
            adapter.setEmptyView(networkErrorView);
        } else if (tr instanceof TokenInvalidException) {
            adapter.setEmptyView(errorView);
            handleTokenLost();
        } else if (tr instanceof HttpException) {
            // Matched on message text: "HTTP 404 Not Found" shows networkErrorView, while 503 and
            // every other status show errorView.
            if (tr.getMessage().contains("HTTP 404 Not Found")) {
                adapter.setEmptyView(networkErrorView);
            } else if (tr.getMessage().contains("HTTP 503 Error")) {
                adapter.setEmptyView(errorView);
            } else {
                adapter.setEmptyView(errorView);
            }
        } else if (tr instanceof SocketTimeoutException) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(errorView);
        }
    }

    protected class DataSubscriber extends Subscriber<T> {
        @Override
        public void onStart() {
            super.onStart();
            // The loading view appears only when the list is empty, so a pull-to-refresh over
            // existing items keeps them visible.
            if (adapter.getData() == null || adapter.getData().isEmpty())
                adapter.setEmptyView(loadingView);
            adapter.setEnableLoadMore(false);
        }

        @Override
        public void onNext(T result) {
            adapter.setNewData(extractList(result));
            // Each result replaces the whole list. With pageSize 10, a result of 7 items calls
            // loadMoreEnd, and a result of 10 leaves load-more open.
            if (adapter.getData().size() < pageSize) {
                adapter.loadMoreEnd();
            }
            // A null or empty result shows the empty view in place of the loading view.
            if (extractList(result) == null || extractList(result).size() == 0) {
                adapter.setEmptyView(emptyView);
            }
        }

        @Override
        public void onCompleted() {
            hideRefresh();
            // After a last page (shorter than pageSize) load-more stays ended and off.
            if (adapter.getData().size() >= pageSize) {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideRefresh();
            adapter.loadMoreComplete();
            // Load-more is re-enabled whatever the list size, so the next attempt is possible
            // after a failure.
            adapter.setEnableLoadMore(true);
            handleError(e);
        }
    }

    private void hideRefresh() {
        // mSwipe comes from an optional binding and may be null.
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }
}
