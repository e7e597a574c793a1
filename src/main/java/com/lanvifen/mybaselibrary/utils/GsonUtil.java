package com.lanvifen.mybaselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's JSON work, on Gson. json arguments are the data text of a response, a JSON object.
 */
public class GsonUtil {

    private static GsonUtil instance;
    private Gson gson = new Gson();

    public static GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    public <T> T toObj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The array under key of the object json; null when the key is missing.
     */
    public <T> List<T> toList(String json, String key, Class<T> cls) {
        JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
        return gson.fromJson(element, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The JSON array jsonArray; null for a null text.
     */
    public <T> List<T> toList(String jsonArray, Class<T> cls) {
        return gson.fromJson(jsonArray, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * The value under key as text: a number or string as written (0 gives "0"), an object or
     * array as its JSON; null when the key is missing or null.
     */
    public String getValue(String json, String key) {
        JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * The object under key, read as cls.
     */
    public <T> T getValue(String json, String key, Class<T> cls) {
        return gson.fromJson(JsonParser.parseString(json).getAsJsonObject().get(key), cls);
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
