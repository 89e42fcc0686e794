/*
 * Two builders share this file. RtHttp chains a context, a waiting-dialog flag and an Observable,
 * then hands the first two to an ApiSubscriber and subscribes it; setObservable must come before
 * subscriber. NetworkApiBuilder assembles an OkHttp client with an optional disk cache, header
 * interceptor and base-URL rewriting, and turns it into a Retrofit NetworkApi that returns RxJava
 * 2 types and parses bodies with Gson.
 */
package com.taldelia.zgs.mylibrary.http;

import android.content.Context;

import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.interceptor.HeaderInterceptor;
import com.taldelia.zgs.mylibrary.http.service.NetworkApi;
import com.taldelia.zgs.mylibrary.utils.Utils;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description：网络请求入口
 */
public class RtHttp {

    private Context ctx;
    private boolean isShowWaitingDialog;
    private Observable observable;

    /**
     * A fresh instance per call, so settings from one request never carry into another.
     */
    public static RtHttp with(Context ctx) {
        RtHttp rtHttp = new RtHttp();
        rtHttp.ctx = ctx;
        return rtHttp;
    }

    public RtHttp setShowWaitingDialog(boolean showWaitingDialog) {
        isShowWaitingDialog = showWaitingDialog;
        return this;
    }

    public RtHttp setObservable(Observable observable) {
        this.observable = observable;
        return this;
    }

    public void subscriber(ApiSubscriber subscriber) {
        subscriber.setmCtx(ctx);
        subscriber.setShowWaitDialog(isShowWaitingDialog);
        observable.subscribe(subscriber);
    }

    /**
     * Retrofit 接口构建
     */
    public static class NetworkApiBuilder {

        private boolean cache;
        private boolean session;
        private String baseUrl;

        public NetworkApiBuilder addCache() {
            cache = true;
            return this;
        }

        public NetworkApiBuilder addSession() {
            session = true;
            return this;
        }

        public NetworkApiBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Each call makes a new OkHttpClient, so two built services share neither connections nor
         * cache objects.
         */
        public NetworkApi build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (cache) {
                // Keeps up to 10 MiB of responses in the app cache directory under "http".
                client.cache(new Cache(new File(Utils.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
            }
            if (session) {
                client.addInterceptor(new HeaderInterceptor(Utils.getContext()));
            }
            String url = baseUrl;
            if (url == null) {
                // Urls.baseUrl may change after this client is built: each request is sent to its
                // current value, the base URL below is only a placeholder.
                url = "http://127.0.0.1/";
                client.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // If Urls.baseUrl does not parse, HttpUrl.parse gives null and the request
                        // goes out unchanged to the placeholder host.
                        HttpUrl current = HttpUrl.parse(Urls.baseUrl);
                        if (current != null) {
                            // Only scheme, host and port are taken from Urls.baseUrl; the path
                            // stays the one Retrofit resolved against the placeholder root, so a
                            // path in Urls.baseUrl is not added.
                            HttpUrl target = request.url().newBuilder()
                                    .scheme(current.scheme())
                                    .host(current.host())
                                    .port(current.port())
                                    .build();
                            request = request.newBuilder().url(target).build();
                        }
                        return chain.proceed(request);
                    }
                });
            } else if (!url.endsWith("/")) {
                // Retrofit rejects a base URL whose path lacks a trailing slash, so a base ending
                // in /api becomes /api/.
                url = url + "/";
            }
            return new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(NetworkApi.class);
        }
    }
}
