/*
 * Pairs a city name with its stores as GpItem entries. select is the one writable field and stays
 * false until setSelect; each store keeps its own separate select flag.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 城市及其门店
 */


public class CityEntity {
    private String cityname;
    private List<GpItem> storeinfo;
    private boolean select;

    public String getCityname() {
        return cityname;
    }

    public List<GpItem> getStoreinfo() {
        return storeinfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
