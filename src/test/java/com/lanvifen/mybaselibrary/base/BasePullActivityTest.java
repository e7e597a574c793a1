/*
 * Drives BasePullActivity through a refresh and several pages of results on a screen whose pull
 * views are built in code. It checks that onRefresh resets paging and calls refreshData, and that
 * getDataBack replaces the list on page 1 and appends on later pages. It also checks that
 * getDataBack notifies the adapter, stops the spinner and shows the no-data view only for an empty
 * first page.
 */
package com.lanvifen.mybaselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvifen.mybaselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePullActivityTest {

    /** A pull layout built in code, with the three ids the pull screens' layouts hold. */
    public static class TestPullDelegate extends BasePullDelegate {
        @Override
        void findBaseViews() {
            // The refresh layout, list and no-data view are added under base_content before the
            // base method runs, so they are already in the view tree when it does.
            ViewGroup content = (ViewGroup) getViewById(R.id.base_content);
            SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
            swipeRefreshLayout.setId(R.id.swipeRefreshLayout);
            RecyclerView recyclerView = new RecyclerView(getActivity());
            recyclerView.setId(R.id.pull_recycleview);
            swipeRefreshLayout.addView(recyclerView);
            View noData = new View(getActivity());
            noData.setId(R.id.no_data);
            content.addView(swipeRefreshLayout);
            content.addView(noData);
            super.findBaseViews();
        }

        @Override
        public void initView() {
        }

        @Override
        protected int getLayoutId() {
            return R.layout.base_dialog_net_connect;
        }
    }

    public static class TestPullActivity extends BasePullActivity<TestPullDelegate, BaseDataBind<TestPullDelegate>> {
        /**
         * Counts refreshData calls so the test can check that onRefresh triggers one.
         */
        int refreshed;

        @Override
        protected Class<TestPullDelegate> getDelegateClass() {
            return TestPullDelegate.class;
        }

        @Override
        public BaseDataBind<TestPullDelegate> getDataBinder(TestPullDelegate viewDelegate) {
            return new BaseDataBind<>(viewDelegate);
        }

        @Override
        protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        }

        @Override
        protected void refreshData() {
            refreshed++;
        }
    }

    /**
     * An adapter over the very list handed to getDataBack, so its count follows the in-place
     * edits. The holders are blank views.
     */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> rows;

        Adapter(List<String> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    @Test
    public void firstPageReplacesLaterPagesAppendInPlace() {
        TestPullActivity activity = Robolectric.buildActivity(TestPullActivity.class).setup().get();
        // A growable copy is needed because getDataBack edits this list in place, which a bare
        // Arrays.asList would not allow.
        List<String> rows = new ArrayList<>(Arrays.asList("old"));
        Adapter adapter = new Adapter(rows);
        activity.initRecycleViewPull(adapter, new LinearLayoutManager(activity));
        // Held in a one-element array so the anonymous observer can increment it.
        final int[] changes = {0};
        // Registered after initRecycleViewPull, so only the notifications that follow are counted.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        SwipeRefreshLayout spinner = activity.viewDelegate.getWwipeRefreshLayout();
        View noData = activity.findViewById(R.id.no_data);

        // The spinner is set to refreshing first, so the test can see getDataBack stop it.
        spinner.setRefreshing(true);
        activity.onRefresh();
        // A refresh starts again at page 1 with a page size of 10.
        assertEquals(1, activity.viewDelegate.page);
        assertEquals(10, activity.viewDelegate.pagesize);
        assertEquals(1, activity.refreshed);
        // On page 1 the old row is replaced, the adapter is notified once and the no-data view is
        // hidden.
        activity.getDataBack(rows, Arrays.asList("a", "b"), adapter);
        assertEquals(Arrays.asList("a", "b"), rows);
        assertEquals(1, changes[0]);
        assertFalse(spinner.isRefreshing());
        assertEquals(View.GONE, noData.getVisibility());

        // Setting the page to 2 by hand stands for loading the next page, whose results are
        // appended after the existing ones.
        activity.viewDelegate.page = 2;
        activity.getDataBack(rows, Arrays.asList("c"), adapter);
        assertEquals(Arrays.asList("a", "b", "c"), rows);

        // Refreshing resets the page to 1 again, so an empty result clears the list and shows the
        // no-data view.
        activity.onRefresh();
        activity.getDataBack(rows, Collections.<String>emptyList(), adapter);
        assertEquals(Collections.emptyList(), rows);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
