package com.taldelia.zgs.mylibrary.http.api;

import com.google.gson.annotations.SerializedName;

/**
 * description：服务器返回的公共字段
 */
public class ResponseInfo {

    private int code;
    @SerializedName("message")
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
