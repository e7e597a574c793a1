/*
 * Adds paged-list handling to a data-bound fragment, the same way BasePullActivity does for
 * screens. The delegate calls refreshData on pull and at the list end, onRefresh resets to page 1,
 * and getDataBack and stopLoading keep the delegate's page and loading state right. Success
 * handlers must call getDataBack so that the spinner stops.
 */
package com.lanvifen.mybaselibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A fragment with a list in pages (see BasePullDelegate): refreshData asks for
 * viewDelegate.page, and the answer's rows go back through getDataBack.
 */
public abstract class BasePullFragment<T extends BasePullDelegate, B extends BaseDataBind> extends BaseDataBindFragment<T, B>
        implements SwipeRefreshLayout.OnRefreshListener {

    /** Asks for the page viewDelegate.page. */
    protected abstract void refreshData();

    protected void initRecycleViewPull(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The Runnable runs with page already counted up by the delegate.
        viewDelegate.initRecycleViewPull(adapter, layoutManager, this, new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    /** Reloads from the first page; other screens call it too, even before bindEvenListener. */
    @Override
    public void onRefresh() {
        // Safe to call early only as far as refreshData does not need the binder, which exists
        // only after the first onViewCreated.
        viewDelegate.page = 1;
        refreshData();
    }

    /**
     * Puts the page's rows newData into list, the one the adapter shows: replaced on the first
     * page, added after on later ones.
     */
    protected <E> void getDataBack(List<E> list, List<? extends E> newData, RecyclerView.Adapter adapter) {
        // Also stops the spinner and the loading state, so success handlers should always call it.
        viewDelegate.getDataBack(list, newData, adapter);
    }

    @Override
    public void onRequestError(String data, String info, int status, int requestCode) {
        // Runs before the super call, so the page is rolled back even when the error is a refused
        // token.
        viewDelegate.stopLoading();
        super.onRequestError(data, info, status, requestCode);
    }
}
