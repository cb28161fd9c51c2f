// Small stand-in written for this project in place of the LRecyclerView library, which no
// registry serves. Only what the app calls is here.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * RecyclerView with load-more. Give it a LuRecyclerViewAdapter; its footer row shows
 * the loading / no-more hints.
 */
public class LuRecyclerView extends RecyclerView {

    private LuRecyclerViewAdapter mWrapAdapter;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    /** Inner item count when the current load-more started. */
    private int mCountBeforeLoad;

    private String mLoadingHint;
    private String mNoMoreHint;
    /** Stored only: the app never reports a network error to the list. */
    private String mNoNetworkHint;
    private int mIndicatorColorRes;
    private int mHintColorRes;
    private int mBackgroundColorRes;

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A LuRecyclerViewAdapter gets the footer and load-more; any other adapter is shown as is. */
    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNoNetworkHint = noNetwork;
        updateFooter();
    }

    /** Colour resource ids for the loading indicator, the hint text and the footer background. */
    public void setFooterViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        mIndicatorColorRes = indicatorColorRes;
        mHintColorRes = hintColorRes;
        mBackgroundColorRes = backgroundColorRes;
        updateFooter();
    }

    /** true: a refresh has started, so the list may have more again. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            mNoMore = false;
            mLoadingMore = false;
        }
        updateFooter();
    }

    /** Ends a load in progress and sets whether the list is at its end. */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
        updateFooter();
    }

    /**
     * Ends a refresh or a load-more. If it added fewer than pageSize items to the inner adapter
     * (a refresh counts every item now in it), the list is at its end and the footer shows the
     * no-more hint; otherwise the footer is hidden again.
     */
    public void refreshComplete(int pageSize) {
        int count = innerCount();
        int added = mLoadingMore ? count - mCountBeforeLoad : count;
        mRefreshing = false;
        mLoadingMore = false;
        mNoMore = added < pageSize;
        updateFooter();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        final OnLoadMoreListener listener = mLoadMoreListener;
        if (listener == null || mWrapAdapter == null || mRefreshing || mLoadingMore || mNoMore) {
            return;
        }
        int count = innerCount();
        if (count == 0 || lastVisiblePosition() < count - 1) {
            return;
        }
        mLoadingMore = true;
        mCountBeforeLoad = count;
        if (isComputingLayout()) {
            // The listener may change the adapter, which is not allowed during a layout.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingMore) {
                        updateFooter();
                        listener.onLoadMore();
                    }
                }
            });
        } else {
            updateFooter();
            listener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        return last;
    }

    private int innerCount() {
        return mWrapAdapter == null ? 0 : mWrapAdapter.getInnerItemCount();
    }

    private void updateFooter() {
        if (mWrapAdapter == null) {
            return;
        }
        int state = mLoadingMore ? LuRecyclerViewAdapter.FOOTER_LOADING
                : mNoMore ? LuRecyclerViewAdapter.FOOTER_NO_MORE
                : LuRecyclerViewAdapter.FOOTER_HIDDEN;
        mWrapAdapter.setFooter(state, mLoadingHint, mNoMoreHint,
                mIndicatorColorRes, mHintColorRes, mBackgroundColorRes);
    }
}
