/*
 * Checks the shared GsonUtil instance against small JSON texts. toList either pulls the array
 * stored under a key or parses a whole JSON array, and getValue reads one field either as text or
 * as a typed object.
 */
package com.lanvifen.mybaselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvifen.mybaselibrary.entity.AreaObj;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class GsonUtilTest {

    private final GsonUtil gson = GsonUtil.getInstance();

    @Test
    public void toListReadsTheArrayUnderKeyOrAWholeArray() {
        List<AreaObj> list = gson.toList("{\"nums\":2,\"list\":[{\"areaid\":\"1\",\"name\":\"北京\"},"
                + "{\"areaid\":\"2\",\"name\":\"上海\"}]}", "list", AreaObj.class);
        assertEquals(2, list.size());
        assertEquals("2", list.get(1).getAreaid());
        assertEquals("上海", list.get(1).getName());
        // An absent key gives null, not an empty list, so a result needs a null check before size
        // is read.
        assertNull(gson.toList("{\"nums\":0}", "daysList", AreaObj.class));
        // Round trip: toJson of a string list, passed back to the two-argument toList, gives an
        // equal list; a null text gives null.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), gson.toList(gson.toJson(Arrays.asList("a.jpg", "b.jpg")), String.class));
        assertNull(gson.toList(null, String.class));
    }

    @Test
    public void getValueGivesPrimitivesAsTextAndNullForMissing() {
        String data = "{\"nums\":0,\"second\":60,\"code\":\"0123\",\"ststus\":null,\"info\":{\"areaid\":\"9\",\"name\":\"v\"}}";
        // A number comes back as its text, so 60 reads as "60" and must be parsed by the caller. A
        // quoted "0123" keeps its leading zero. A JSON null and a missing key both give null.
        assertEquals("0", gson.getValue(data, "nums"));
        assertEquals(60L, Long.parseLong(gson.getValue(data, "second")));
        assertEquals("0123", gson.getValue(data, "code"));
        assertNull(gson.getValue(data, "ststus"));
        assertNull(gson.getValue(data, "money_total"));
        // The three-argument form maps an object-valued field straight onto the given class.
        assertEquals("9", gson.getValue(data, "info", AreaObj.class).getAreaid());
    }
}
