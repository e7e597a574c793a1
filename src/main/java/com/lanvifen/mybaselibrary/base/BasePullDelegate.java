/*
 * Drives a paged list. page counts from 1; a pull-down resets it through the host, and a downward
 * scroll to the end raises it and calls loadMore. loading keeps one next page in flight at a time.
 * getDataBack clears loading when rows arrive, and stopLoading undoes the raise when a request
 * fails. The layout must hold pull_recycleview and swipeRefreshLayout; only no_data may be
 * missing.
 */
package com.lanvifen.mybaselibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.mybaselibrary.R;

import java.util.List;

/**
 * A delegate whose layout holds a list in pages: the RecyclerView pull_recycleview inside the
 * SwipeRefreshLayout swipeRefreshLayout, and no_data, shown while the list is empty. Pulling down
 * reloads from the first page; scrolling to the end loads the next one.
 */
public abstract class BasePullDelegate extends BaseDelegate {

    /** The page to ask for, from 1. */
    public int page = 1;
    /**
     * Not read here; request code sends it along with page.
     */
    public int pagesize = 10;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View noData;
    /**
     * Set by setIsLoadMore; true unless turned off.
     */
    private boolean isLoadMore = true;
    /** A next page has been asked for and has not come yet. */
    private boolean loading;

    @Override
    void findBaseViews() {
        // Runs from create before initView, so the views are ready for the subclass.
        recyclerView = (RecyclerView) getViewById(R.id.pull_recycleview);
        swipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout);
        noData = getViewById(R.id.no_data);
    }

    /** Whether scrolling to the end loads the next page; it does by default. */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /** Whether pulling down reloads the list; it does by default. */
    public void setIsPullDown(boolean isPullDown) {
        // Needs findBaseViews to have run, that is after create.
        swipeRefreshLayout.setEnabled(isPullDown);
    }

    public SwipeRefreshLayout getWwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Shows adapter in the list; a pull calls refreshListener, reaching the end asks loadMore for
     * the next page, with page already counted up.
     */
    void initRecycleViewPull(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                             SwipeRefreshLayout.OnRefreshListener refreshListener, final Runnable loadMore) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) that has reached the bottom, when no
                // next page or pull refresh is already running.
                if (dy > 0 && isLoadMore && !loading && !swipeRefreshLayout.isRefreshing()
                        && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    // Example: with page 1 shown, reaching the end makes page 2 and asks for it.
                    // If that request fails, stopLoading brings page back to 1, and the next
                    // scroll to the end asks for page 2 again.
                    page++;
                    loadMore.run();
                }
            }
        });
    }

    /**
     * Puts a page's rows into list, the one the adapter shows: the first page replaces its rows,
     * a later page is added after them. Then the adapter is told, the spinner stops and no_data
     * shows if the list is empty.
     */
    <E> void getDataBack(List<E> list, List<? extends E> newData, RecyclerView.Adapter adapter) {
        if (page == 1) {
            // Page 1 always means a fresh list, whether it came from a pull or from the first
            // load.
            list.clear();
        }
        list.addAll(newData);
        adapter.notifyDataSetChanged();
        // Clears the load-more guard, so the next scroll to the end can load again.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // no_data is optional in the layout.
        if (noData != null) {
            noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A request failed: the spinner stops, and a next page that was asked for is asked for again
     * at the next scroll to the end.
     */
    void stopLoading() {
        if (loading) {
            // Undoes the page++ of the failed load-more; a failed page-1 refresh leaves page
            // alone.
            page--;
            loading = false;
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
