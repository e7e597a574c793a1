/*
 * Carries a store's ids, name, mobile and picture path, plus two picker fields that start as false
 * and 0. Only select and selectSize have setters.
 */
package lanvifen.com.aiweier.entity;

import java.io.Serializable;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 门店（GP）model
 */


public class GpItem implements Serializable {

    /**
     * Serializable, because a picked List of stores travels back as the "list" extra.
     * UiHeplUtils.getValueListMap reads storename and id by field name, so keep these names.
     */
    private String id;
    private String storeid;
    private String storename;
    private String mobile;
    private String path;
    /**
     * Client-side state of the pickers, not sent by the server.
     */
    private boolean select;
    /**
     * Only this class's getter and setter touch it; it holds whatever count a picker stores.
     */
    private int selectSize;

    public String getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Marks the object itself, so every list that holds the same instance, such as
     * CityEntity.getStoreinfo, sees the change.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }
}
