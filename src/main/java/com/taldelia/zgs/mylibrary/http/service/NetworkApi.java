/*
 * Retrofit interface whose methods all take the request address at call time through @Url and
 * return the reply as an Observable of Gson JsonObject.
 */
package com.taldelia.zgs.mylibrary.http.service;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * description：网络请求
 */

public interface NetworkApi {

    @POST
    @Multipart
    Observable<JsonObject> upload(@Url String path, @Part MultipartBody.Part file);

    /**
     * The two post overloads differ only by parameter type: a Map becomes form-encoded fields,
     * while a RequestBody is sent as given.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> post(@Url String path, @FieldMap Map<String, String> param);

    @GET
    Observable<JsonObject> get(@Url String path, @QueryMap Map<String, String> param);

    @POST
    Observable<JsonObject> post(@Url String path, @Body RequestBody body);

    /**
     * Same request shape as the RequestBody post overload, under its own name.
     */
    @POST
    Observable<JsonObject> postReguestBody(@Url String path, @Body RequestBody body);
}
