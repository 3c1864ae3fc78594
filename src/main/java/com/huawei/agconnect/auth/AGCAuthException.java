package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/** An auth failure with its code: one the library checks for itself, or one the server answered. */
public class AGCAuthException extends Exception {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(2, "no user signed in");
        MESSAGES.put(5, "already sign in a user");
        MESSAGES.put(6, "verify code can not be null or empty");
        MESSAGES.put(7, "verify code can not be null or empty");
        MESSAGES.put(100, "login cancel by user");
        MESSAGES.put(101, "this login mode not supported");
        MESSAGES.put(203817223, "email can not be null or empty");
        MESSAGES.put(203817224, "phone can not be null or empty");
        MESSAGES.put(203818068, "password can not be null or empty");
    }

    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** Made from a response that reports failure: its code and message. */
    public AGCAuthException(BaseResponse response) {
        this(response.getMessage(), response.getCode());
    }

    public int getCode() {
        return code;
    }

    public static String getMsgByCode(int code) {
        String message = MESSAGES.get(code);
        return message == null ? "unknown error " + code : message;
    }
}
