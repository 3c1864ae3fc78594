/*
 * A sign-out request built with no instance, so appId and cpId stay null and are left out of the
 * posted JSON.
 */
package com.huawei.agconnect.auth.internal.server.request;

/** Ends the session of the tokens it carries. */
public class SignOutRequest extends AuthBaseRequest {
    private String accessToken;

    private String refreshToken;

    public SignOutRequest() {
        super("/signout", null);
    }

    /**
     * Fills the accessToken field, which is posted under the key accessToken.
     */
    public void setBodyAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
