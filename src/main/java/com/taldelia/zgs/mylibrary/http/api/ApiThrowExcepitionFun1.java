/*
 * Parses each raw response into ResponseInfo and re-emits the original object unchanged when its
 * code is 0. Any other code, say 1001, becomes an error Observable carrying ApiException(1001,
 * msg), a shape that suits flatMap.
 */
package com.taldelia.zgs.mylibrary.http.api;

import com.taldelia.zgs.mylibrary.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * description：服务器返回错误码处理
 */

public class ApiThrowExcepitionFun1 implements Function<Object, Observable<Object>> {

    @Override
    public Observable<Object> apply(@NonNull Object responseBody) throws Exception {
        //服务器返回错误码处理
        ResponseInfo responseInfo = GsonUtil.GsonToBean(responseBody.toString(), ResponseInfo.class);
        if (responseInfo.getCode() != 0 ) {
            return Observable.error(new ApiException(responseInfo.getCode(), responseInfo.getMsg()));
        }
        return Observable.just(responseBody);
    }
}
