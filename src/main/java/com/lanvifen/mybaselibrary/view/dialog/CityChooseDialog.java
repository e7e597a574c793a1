/*
 * Builds a three-level picker: startInit puts the AreaUtils province list on the first wheel, then
 * initCities and initAreas refill each later wheel from the item chosen on the one before it. The
 * lists are kept in cities and areas so that onClick can look the chosen items up again. Every
 * lookup goes through item, which gives null for a missing list or an index past the end, so an
 * unloaded tree only leaves wheels empty. Both buttons go through onClick, which always closes the
 * dialog.
 */
package com.lanvifen.mybaselibrary.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bridefen.CityChooseAdapter;
import com.bridefen.WheelView;
import com.lanvifen.mybaselibrary.R;
import com.lanvifen.mybaselibrary.entity.AreaObj;
import com.lanvifen.mybaselibrary.utils.AreaUtils;

import java.util.List;

/**
 * Province, city and area wheels over the tree AreaUtils loaded; turning a wheel refills the ones
 * after it from the chosen item's children. Confirming gives the three chosen items.
 */
public class CityChooseDialog extends BaseDialog {

    private WheelView province;
    private WheelView city;
    private WheelView area;
    private List<AreaObj> provinces;
    private List<AreaObj> cities;
    private List<AreaObj> areas;
    private OnChooseCityListener onChooseCityListener;

    public CityChooseDialog(Context context, OnChooseCityListener onChooseCityListener) {
        super(context);
        this.onChooseCityListener = onChooseCityListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_city_choose;
    }

    @Override
    protected void startInit() {
        province = getView(R.id.base_province);
        city = getView(R.id.base_city);
        area = getView(R.id.base_area);
        provinces = AreaUtils.getInstance().getProvinces();
        province.setAdapter(new CityChooseAdapter(provinces));
        // Turning the province refills the cities and, through initCities, the areas as well;
        // turning the city refills only the areas.
        province.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newItem) {
                initCities();
            }
        });
        city.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newItem) {
                initAreas();
            }
        });
        // Fills the city and area wheels for the province wheel's starting item; without this call
        // they have no adapter until the province wheel is turned.
        initCities();
        // The dialog listens to both buttons, and onClick tells them apart by id.
        getView(R.id.base_cancel).setOnClickListener(this);
        getView(R.id.base_confirm).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        setWindowNoPadding();
    }

    private void initCities() {
        AreaObj chosen = item(provinces, province.getCurrentItem());
        cities = chosen == null ? null : chosen.getList();
        city.setAdapter(new CityChooseAdapter(cities));
        initAreas();
    }

    private void initAreas() {
        AreaObj chosen = item(cities, city.getCurrentItem());
        areas = chosen == null ? null : chosen.getList();
        area.setAdapter(new CityChooseAdapter(areas));
    }

    /**
     * Index 3 on a three-item list gives null, and so does any index on a null list.
     */
    private static AreaObj item(List<AreaObj> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    /**
     * Confirming while any wheel is empty (the tree has not arrived) chooses nothing.
     */
    @Override
    public void onClick(View v) {
        // Read for every button, but only a confirm with an area found reaches the listener;
        // cancel, or confirm over an empty area wheel, only closes the dialog.
        AreaObj chosenArea = item(areas, area.getCurrentItem());
        if (v.getId() == R.id.base_confirm && chosenArea != null) {
            // The listener is called without a null check, so the constructor needs a non-null
            // one.
            onChooseCityListener.chooseBack(item(provinces, province.getCurrentItem()),
                    item(cities, city.getCurrentItem()), chosenArea);
        }
        dismiss();
    }

    public interface OnChooseCityListener {
        void chooseBack(AreaObj province, AreaObj city, AreaObj area);
    }
}
