package com.selrotix.core.http.cookie;

import com.selrotix.core.utils.NetUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor giving responses their cache policy: always fresh while the network is up,
 * served from the cache for up to two days while it is down.
 */
public class CacheInterceptor implements Interceptor {

    /**
     * 60 * 60 * 24 * 2 = 172800 seconds.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2; // 2 天

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Online gives "public, max-age=0"; offline gives "public, only-if-cached,
        // max-stale=172800".
        String cacheControl = NetUtil.isNetworkAvailable()
                ? "public, max-age=0"
                : "public, only-if-cached, max-stale=" + CACHE_STALE_SEC;
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build();
    }
}
