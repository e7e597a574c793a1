// Stand-in for NoHttp's cache modes (com.yanzhenjie.nohttp is not served by any registry).
// ONLY_REQUEST_NETWORK: always ask the network, never a cache.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    DEFAULT,
    ONLY_REQUEST_NETWORK
}
