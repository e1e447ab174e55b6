/*
 * Adds a fixed set of query parameters to every request that passes through the OkHttp chain.
 * Builder fills the map before the interceptor is handed out, and intercept copies each entry onto
 * a rebuilt url.
 */
package com.selrotix.tanwinpc.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共参数拦截器：给每个请求的 url 加上同样的查询参数
 */
public class BasicParamsInterceptor implements Interceptor {

    /**
     * Insertion-ordered, so params are appended in the order addQueryParam was called; putting the
     * same key twice keeps one entry with the later value.
     */
    private Map<String, String> queryParams = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        request = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }

    public static class Builder {

        private BasicParamsInterceptor interceptor;

        public Builder() {
            interceptor = new BasicParamsInterceptor();
        }

        public Builder addQueryParam(String key, String value) {
            interceptor.queryParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            // Returns the same instance every time, so calling addQueryParam after build still
            // changes the interceptor already in use.
            return interceptor;
        }
    }
}
