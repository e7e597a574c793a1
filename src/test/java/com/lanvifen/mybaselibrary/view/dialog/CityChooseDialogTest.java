/*
 * Loads a two-province area tree into the AreaUtils singleton from a local TestServer. It then
 * checks that CityChooseDialog's province, city and area wheels yield one callback. The listener
 * writes "province id/city id/area name" into chosen, and each assertion reads that field after
 * the confirm click. Because the tree stays in the singleton, the server can be stopped before any
 * dialog is built.
 */
package com.lanvifen.mybaselibrary.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bridefen.WheelView;
import com.lanvifen.mybaselibrary.R;
import com.lanvifen.mybaselibrary.TestServer;
import com.lanvifen.mybaselibrary.entity.AreaObj;
import com.lanvifen.mybaselibrary.utils.AreaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CityChooseDialogTest {

    private String chosen;

    private CityChooseDialog dialog(Activity activity) {
        return new CityChooseDialog(activity, new CityChooseDialog.OnChooseCityListener() {
            @Override
            public void chooseBack(AreaObj province, AreaObj city, AreaObj area) {
                chosen = province.getAreaid() + "/" + city.getAreaid() + "/" + area.getName();
            }
        });
    }

    @Test
    public void wheelsOverTheLoadedTreeGiveProvinceCityAndArea() throws Exception {
        TestServer server = new TestServer();
        // Tree shape: province 1 has city 11 with areas 111 and 112, and province 2 has city 21
        // with the single area 211.
        server.answers.put("/getarea", "{\"status\":1,\"info\":\"\",\"data\":{\"list\":["
                + "{\"areaid\":\"1\",\"name\":\"北京\",\"list\":[{\"areaid\":\"11\",\"name\":\"北京市\",\"list\":["
                + "{\"areaid\":\"111\",\"name\":\"东城区\"},{\"areaid\":\"112\",\"name\":\"西城区\"}]}]},"
                + "{\"areaid\":\"2\",\"name\":\"上海\",\"list\":[{\"areaid\":\"21\",\"name\":\"上海市\",\"list\":["
                + "{\"areaid\":\"211\",\"name\":\"徐汇区\"}]}]}]}}");
        AreaUtils.getInstance().initData(server.url("/getarea"));
        // initData answers asynchronously, so the test polls until the singleton holds exactly
        // this tree, matched by its size and first name, before going on.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // another test may have left a tree of its own loaded
                return AreaUtils.getInstance().getProvinces().size() == 2
                        && "北京".equals(AreaUtils.getInstance().getProvinces().get(0).getName());
            }
        });
        // The dialogs read the tree from AreaUtils, not from the server, so stopping it here does
        // not affect them.
        server.stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CityChooseDialog dialog = dialog(activity);
        dialog.show();
        ((WheelView) dialog.findViewById(R.id.base_area)).setCurrentItem(1);
        // Area item 1 under the first province and its only city is the second district, so the
        // callback gives 1/11 and that district's name.
        dialog.findViewById(R.id.base_confirm).performClick();
        assertEquals("1/11/西城区", chosen);

        // Turning the province refills the city and area wheels.
        dialog = dialog(activity);
        dialog.show();
        ((WheelView) dialog.findViewById(R.id.base_area)).setCurrentItem(1);
        ((WheelView) dialog.findViewById(R.id.base_province)).setCurrentItem(1);
        // Turning the province after the area refills the lower wheels. The second province has
        // one city with one area, so the result is 2/21 and that area, whatever area index was set
        // before.
        dialog.findViewById(R.id.base_confirm).performClick();
        assertEquals("2/21/徐汇区", chosen);
    }
}
