/*
 * Holds a screen's delegate and one request-parameter map, which each request method rebuilds. The
 * two get methods return nothing; they replace baseMap. So a request method calls one of them
 * first and then puts its own fields, and no field from an earlier request carries over.
 */
package com.lanvifen.mybaselibrary.base;

import com.lanvifen.mybaselibrary.utils.SaveUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a screen's requests. Each request method starts baseMap with getBaseMap() or
 * getBaseMapWithUid() and fills it with its fields.
 */
public class BaseDataBind<T extends BaseDelegate> {

    protected T viewDelegate;
    /**
     * Null until one of the get methods runs.
     */
    protected Map<String, Object> baseMap;

    public BaseDataBind(T viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    /** A fresh, empty baseMap. */
    public void getBaseMap() {
        baseMap = new HashMap<>();
    }

    /** A fresh baseMap holding the signed-in user's "uid" and "token". */
    public void getBaseMapWithUid() {
        baseMap = new HashMap<>();
        // Both values are read each time this runs, so a request built after sign-in picks up the
        // current ones.
        baseMap.put("uid", SaveUtil.getInstance().getString("uid"));
        baseMap.put("token", SaveUtil.getInstance().getString("token"));
    }
}
