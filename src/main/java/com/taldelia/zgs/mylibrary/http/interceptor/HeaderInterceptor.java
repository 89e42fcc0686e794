/*
 * OkHttp interceptor that copies the stored token into a token header on every outgoing request.
 */
package com.taldelia.zgs.mylibrary.http.interceptor;

import android.content.Context;

import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.taldelia.zgs.mylibrary.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * description：拦截器加请求头
 */

public class HeaderInterceptor implements Interceptor {

    private Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
       // The token is read on each request through Utils.getContext(), so a newly saved token
       // applies at once. When none is saved, the header is sent with an empty value, and header()
       // replaces any token header already present.
       String token = (String) SharedpfTools.getInstance(Utils.getContext()).get("token", "");

        return chain.proceed(chain.request().newBuilder().header("token", token).build());
    }

}
