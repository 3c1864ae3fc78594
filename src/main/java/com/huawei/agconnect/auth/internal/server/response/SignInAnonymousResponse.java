/*
 * The answer to an anonymous sign-in: the uid with its access and refresh tokens, alongside the
 * base code and message.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class SignInAnonymousResponse extends BaseResponse {
    private String uid;

    private String accessToken;

    private String refreshToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
