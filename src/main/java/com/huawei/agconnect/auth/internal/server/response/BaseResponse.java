package com.huawei.agconnect.auth.internal.server.response;

/** The auth server's answer: code 0 is success, any other code names the failure. */
public class BaseResponse {
    private int code;

    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
