/*
 * Loads cities, each with a list of store entries, into an expandable list; the user ticks stores,
 * with a select-all box, and the ticked GpItem entries are returned. bindEvenListener attaches an
 * empty adapter and fires the binder's GET request. onServiceSuccess replaces the adapter data
 * with the parsed "list", expands every group and shows or hides the no-data view. The select-all
 * handler and clickRightTv walk the same adapter data: the first writes one selection flag to
 * every city and store, and the second collects the ticked stores.
 */
package lanvifen.com.aiweier.mvp.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvifen.mybaselibrary.base.BaseDataBindActivity;
import com.lanvifen.mybaselibrary.entity.ToolbarBuilder;
import com.lanvifen.mybaselibrary.utils.GsonUtil;

import lanvifen.com.aiweier.R;
import lanvifen.com.aiweier.adapter.SelectCityAdapter;
import lanvifen.com.aiweier.entity.CityEntity;
import lanvifen.com.aiweier.entity.GpItem;
import lanvifen.com.aiweier.mvp.databinder.SelectHomeAndPeopleBinder;
import lanvifen.com.aiweier.mvp.delegate.SelectHomeAndPeopleDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectHomeAndPeopleActivity extends BaseDataBindActivity<SelectHomeAndPeopleDelegate, SelectHomeAndPeopleBinder> {

    private SelectCityAdapter adapter;

    public static void startAct(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectHomeAndPeopleActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Class<SelectHomeAndPeopleDelegate> getDelegateClass() {
        return SelectHomeAndPeopleDelegate.class;
    }

    @Override
    public SelectHomeAndPeopleBinder getDataBinder(SelectHomeAndPeopleDelegate viewDelegate) {
        return new SelectHomeAndPeopleBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("选择\"丰盛之家\"").setSubTitle("确定"));
        // Routes taps on the select-all box to this activity's onClick.
        viewDelegate.setOnClickListener(this, R.id.cb_select_all);
        // The adapter starts empty; rows arrive only when the GET request succeeds.
        adapter = new SelectCityAdapter(this, new ArrayList<>());
        viewDelegate.viewHolder.expand_city.setAdapter(adapter);
        // Passing null removes the default group arrow.
        viewDelegate.viewHolder.expand_city.setGroupIndicator(null);
        addRequest(binder.get(this));
    }

    @Override
    protected void clickRightTv() {
        Intent intent = new Intent();
        List<GpItem> gpItems = new ArrayList<>();
        for (CityEntity c : adapter.getData()) {
            // Cities without store info are skipped, so a null storeinfo never reaches the inner
            // loop.
            if (c.getStoreinfo() == null) {
                continue;
            }
            for (GpItem gpItem : c.getStoreinfo()) {
                if (gpItem.isSelect()) {
                    gpItems.add(gpItem);
                }
            }
        }
        // The ArrayList is cast to Serializable to travel as an extra; the caller reads it under
        // the key "list".
        intent.putExtra("list",
                (Serializable) gpItems);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_select_all:
                // The box's checked state after toggle() is the single value pushed to every city
                // and every store below.
                viewDelegate.viewHolder.cb_select_all.toggle();
                for (CityEntity c : adapter.getData()) {
                    c.setSelect(viewDelegate.viewHolder.cb_select_all.isChecked());
                    // The city flag is set even when it has no stores; only the store loop is
                    // skipped.
                    if (c.getStoreinfo() == null || c.getStoreinfo().size() == 0) {
                        continue;
                    }
                    for (GpItem gpItem : c.getStoreinfo()) {
                        gpItem.setSelect(viewDelegate.viewHolder.cb_select_all.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case SelectHomeAndPeopleBinder.GET:
                // Parses the "list" array from the response into CityEntity rows, which replace
                // whatever the adapter held.
                List<CityEntity> list = GsonUtil.getInstance().toList(data, "list", CityEntity.class);
                adapter.getData().clear();
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
                // Every group is expanded so all stores are visible at once.
                for (int i = 0; i < list.size(); i++) {
                    viewDelegate.viewHolder.expand_city.expandGroup(i);
                }
                if (list == null || list.size() == 0) {
                    viewDelegate.showNoData();
                } else {
                    viewDelegate.hideNoData();
                }
                break;
        }
    }
}
