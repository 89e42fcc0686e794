/*
 * Checked exception carrying the numeric code and message from a server reply;
 * ApiThrowExcepitionFun1 raises it for nonzero codes and ApiSubscriber hands it to onResultError.
 */
package com.taldelia.zgs.mylibrary.http.api;

/**
 * description：自定义异常
 */
public class ApiException extends Exception {
    int code;
    String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getString() {
        return message;
    }
}
