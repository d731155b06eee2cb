/*
 * Declares the swipe layout and list fields that fragment list screens share on top of
 * BaseFragment's lifecycle. The refresh, item-click and load-more callbacks it declares are left
 * to subclasses to implement.
 */
package com.talnevia.lizhichuxing.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevia.lizhichuxing.R;

public abstract class NewLoadingFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    @BindView(R.id.swipe)
    protected SwipeRefreshLayout mSwipe;
}
