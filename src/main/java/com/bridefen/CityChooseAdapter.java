/*
 * Feeds area names to a wheel picker: the item count comes from the list size, each item is the
 * trimmed name at an index, and the widest item is reported as 6.
 */
package com.bridefen;

import com.lanvifen.mybaselibrary.entity.AreaObj;

import java.util.List;

public class CityChooseAdapter implements WheelAdapter {

    private List<AreaObj> list;

    public CityChooseAdapter(List<AreaObj> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        // A null list reports zero items, so the wheel shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        // Indexes outside the list give null. Names longer than 5 characters keep their first 5.
        if (index >= 0 && index < list.size()) {
            String name = list.get(index).getName().toString().trim();
            if (name.length() > 5)
                name = name.substring(0, 5);
            return name;
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return 6;
    }
}
