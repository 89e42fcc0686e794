package com.taldelia.zgs.mylibrary.http.api;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description：网络请求基类
 */
public class BaseApi {

    /**
     * 参数转为JSON请求体
     */
    public static RequestBody toBody(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * 被订阅者构建：子线程请求，错误码处理，主线程回调
     */
    public static class ObserableBuilder {

        private Observable<Object> observable;

        public ObserableBuilder(Observable observable) {
            this.observable = observable;
        }

        public Observable build() {
            return observable
                    .subscribeOn(Schedulers.io())
                    .flatMap(new ApiThrowExcepitionFun1())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
