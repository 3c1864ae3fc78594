package com.huawei.agconnect.auth;

/** An OAuth 2 authorization code of VK with what the server needs to redeem it. */
public class VKAuthParam extends TwitterAuthParam {
    private final String deviceId;

    public VKAuthParam(String clientId, String authCode, String codeVerifier, String redirectUrl,
                       String deviceId) {
        super(clientId, authCode, codeVerifier, redirectUrl);
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
