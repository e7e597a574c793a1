package com.lanvifen.mybaselibrary.utils;

import com.lanvifen.mybaselibrary.entity.AreaObj;
import com.lanvifen.mybaselibrary.http.HttpRequest;
import com.lanvifen.mybaselibrary.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The province/city/area tree that CityChooseDialog offers. initData posts to the getarea URL,
 * whose data is {"list": [province, ...]}, each AreaObj holding its children in "list".
 */
public class AreaUtils {

    private static AreaUtils instance;
    private List<AreaObj> provinces = new ArrayList<>();

    public static AreaUtils getInstance() {
        if (instance == null) {
            instance = new AreaUtils();
        }
        return instance;
    }

    /**
     * Loads the tree in the background; until it has arrived, or if the request fails, the tree
     * is empty.
     */
    public void initData(String url) {
        new HttpRequest.Builder().setRequestUrl(url)
                .setRequestName("地区")
                .setRequestObj(new HashMap<String, Object>())
                .setRequestCallback(new RequestCallback() {
                    @Override
                    public void onRequestSuccess(String data, String info, int status, int requestCode) {
                        provinces = GsonUtil.getInstance().toList(data, "list", AreaObj.class);
                    }

                    @Override
                    public void onRequestError(String data, String info, int status, int requestCode) {
                    }
                })
                .build()
                .RxSendRequest();
    }

    public List<AreaObj> getProvinces() {
        return provinces;
    }
}
