/*
 * Carries the four values of a Twitter OAuth 2 authorization-code exchange. They are set once in
 * the constructor and read through getters, and VKAuthParam extends the class to add a device id.
 */
package com.huawei.agconnect.auth;

/** An OAuth 2 authorization code of Twitter with what the server needs to redeem it. */
public class TwitterAuthParam {
    private final String clientId;
    private final String authCode;
    private final String codeVerifier;
    private final String redirectUrl;

    public TwitterAuthParam(String clientId, String authCode, String codeVerifier, String redirectUrl) {
        this.clientId = clientId;
        this.authCode = authCode;
        this.codeVerifier = codeVerifier;
        this.redirectUrl = redirectUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
