package com.huawei.agconnect.auth.internal.server.response;

import java.util.List;

/** A signed-in user: its record, tokens and the provider ids linked to it. */
public class SignInResponse extends BaseResponse {
    private UserInfo userInfo;

    private String accessToken;

    private String refreshToken;

    private List<Integer> providers;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public List<Integer> getProviders() {
        return providers;
    }
}
