package com.huawei.agconnect.auth.internal.utils;

import android.text.TextUtils;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;

public class Utils {
    /** The registered AuthApi whose provider id is the mode, or null when none serves it. */
    public static AuthApi getAuthApi(int mode) {
        AGConnectApi registry = AGConnectApi.getInstance();
        for (String name : registry.getComponents(AuthApi.class)) {
            AuthApi api = registry.getObject(AuthApi.class, name);
            if (api != null && api.providerId() == mode) {
                return api;
            }
        }
        return null;
    }

    /** "+country-number" as the server keeps phone accounts; a leading "+" or "00" of the code is dropped. */
    public static String formatPhoneNumber(String countryCode, String phoneNumber) {
        if (TextUtils.isEmpty(countryCode)) {
            return phoneNumber;
        }
        String code = countryCode.startsWith("+") ? countryCode.substring(1)
            : countryCode.startsWith("00") ? countryCode.substring(2) : countryCode;
        return "+" + code + "-" + phoneNumber;
    }
}
