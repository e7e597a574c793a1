package com.lanvifen.mybaselibrary.entity;

import java.util.List;

/**
 * A province, city or area of the backend's getarea tree.
 */
public class AreaObj {

    private String areaid;
    private String name;
    private List<AreaObj> list;

    public String getAreaid() {
        return areaid;
    }

    public String getName() {
        return name;
    }

    public List<AreaObj> getList() {
        return list;
    }
}
