/*
 * Checks that CityChooseAdapter shows trimmed area names cut to five characters, returns null
 * outside the list, and counts no items for a null list.
 */
package com.bridefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvifen.mybaselibrary.entity.AreaObj;

import org.junit.Test;

import java.util.List;

public class CityChooseAdapterTest {

    /**
     * The TypeToken keeps the generic element type, so Gson builds AreaObj elements.
     */
    private static List<AreaObj> areas(String json) {
        return new Gson().fromJson(json, new TypeToken<List<AreaObj>>() {}.getType());
    }

    @Test
    public void itemsAreTrimmedNamesWithLongNamesCutAtFive() {
        CityChooseAdapter adapter = new CityChooseAdapter(areas(
                "[{\"areaid\":\"1\",\"name\":\" 北京 \"},{\"areaid\":\"2\",\"name\":\"内蒙古自治区包头\"}]"));
        assertEquals(2, adapter.getItemsCount());
        assertEquals("北京", adapter.getItem(0));
        // An eight-character name keeps only its first five characters.
        assertEquals("内蒙古自治", adapter.getItem(1));
        // Indices past the end and below zero both give null rather than throwing.
        assertNull(adapter.getItem(2));
        assertNull(adapter.getItem(-1));
        assertEquals(0, new CityChooseAdapter(null).getItemsCount());
    }
}
