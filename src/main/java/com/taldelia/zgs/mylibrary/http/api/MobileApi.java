/*
 * Static entry points for network requests: each helper calls one NetworkApi method with the given
 * path and wraps the result through BaseApi.ObserableBuilder before returning it. The shared
 * NetworkApi is built once with cache and session options and then reused. getUrlNetworkApi
 * instead builds a new one for another base address on every call.
 */
package com.taldelia.zgs.mylibrary.http.api;

import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.service.NetworkApi;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description：网络请求封装类
 */
public class MobileApi extends BaseApi {


    public static NetworkApi networkApi;//网络连接类
    public static Observable obserable;//被订阅者对象

    /**
     * 获取基本连接
     */
    public static NetworkApi getNetworkApi() {
        if (networkApi == null) {
            networkApi = new RtHttp.NetworkApiBuilder()
                    .addCache()
                    .addSession()
                    .build();
        }
        return networkApi;
    }

    /**
     * 获取基本连接
     */
    public static NetworkApi getUrlNetworkApi(String path) {
        return new RtHttp.NetworkApiBuilder()
                .addCache()
                .addSession()
                .setBaseUrl(path)
                .build();
    }


    /**
     * 获取基础被订阅者
     */
    public static Observable getObserable(Observable observable) {
        // The static field keeps only the most recently built Observable; each call overwrites it.
        obserable = new BaseApi.ObserableBuilder(observable).build();
        return obserable;
    }


    /**
     * 普通get请求，返回json格式数据
     */
    public static Observable get(String path, HashMap<String, String> map) {
        return getObserable(getNetworkApi().get(path, map));
    }


    /**
     * 普通post请求
     */
    public static Observable post(String path, HashMap<String, String> map) {
        // Sends the map as a RequestBody through @Body, whereas postMap sends the same map as
        // form-encoded fields.
        RequestBody body = toBody(map);
        return getObserable(getNetworkApi().post(path, body));
    }

    /**
     * 普通post请求，表单数据
     */
    public static Observable postMap(String path, HashMap<String, String> map) {
        return getObserable(getNetworkApi().post(path, map));
    }


    /**
     * 图片上传
     */
    public static Observable updata(String path, MultipartBody.Part file) {
        return getObserable(getNetworkApi().upload(path, file));
    }

}
