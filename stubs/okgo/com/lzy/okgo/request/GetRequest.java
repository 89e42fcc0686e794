// Stand-in for OkGo 3.x GetRequest (com.lzy.okgo.request), written for this app's callers:
// a URL with query parameters and headers, turned into an okhttp3.Request by OkDownload.
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public GetRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** The URL with the parameters appended as a query. */
    public String getUrl() {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) return url;
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    /** Throws IllegalArgumentException when the URL is not an http(s) URL. */
    public Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().url(getUrl());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }
}
