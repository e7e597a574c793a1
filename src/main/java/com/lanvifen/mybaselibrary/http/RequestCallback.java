package com.lanvifen.mybaselibrary.http;

/**
 * Hears how an HttpRequest ended, on the main thread. The data-bound screens implement it and
 * pass the answer on to their own onServiceSuccess / onServiceError.
 */
public interface RequestCallback {

    /**
     * The answer had status 1; data is the JSON text of its "data", "{}" when it has none.
     */
    void onRequestSuccess(String data, String info, int status, int requestCode);

    /**
     * The answer had another status, or the request failed (status 0, info the failure's
     * message); data is the JSON text of its "data", "" when it has none.
     */
    void onRequestError(String data, String info, int status, int requestCode);
}
