// Stand-in for OkGo 3.x CacheMode: the cache policy of a request (no cache is kept here).
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * Only NO_CACHE exists here, unlike OkGo's modes that read a cache.
     */
    NO_CACHE
}
