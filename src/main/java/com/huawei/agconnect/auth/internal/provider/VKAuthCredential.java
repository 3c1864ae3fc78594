/*
 * VK credential: every fill call sends provider code 17. Given a VKAuthParam, it sends the fixed
 * token "VkV2" with extra data built from the param. The constructors taking an access code and
 * secret leave authParam null, and their requests carry the code as the token and the secret as
 * the extra data.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.VKAuthParam;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VKAuthCredential extends OAuth2Credential {
    /**
     * Null marks the access-code constructors; the fill methods and generateExtraData test it to
     * choose between the param and the access code and secret.
     */
    private VKAuthParam authParam = null;

    private String accessCode;

    private String accessSecret;

    public VKAuthCredential(VKAuthParam authParam) {
        this(authParam, true);
    }

    public VKAuthCredential(VKAuthParam authParam, boolean autoLogin) {
        this.authParam = authParam;
        this.autoLogin = autoLogin;
    }

    public VKAuthCredential(String accessCode, String accessSecret) {
        this(accessCode, accessSecret, true);
    }

    public VKAuthCredential(String accessCode, String accessSecret, boolean autoLogin) {
        this.accessCode = accessCode;
        this.accessSecret = accessSecret;
        this.autoLogin = autoLogin;
    }

    /**
     * With a param, produces a JSON object of code, client_id, code_verifier, redirect_uri and
     * device_id. Each call rebuilds it from the param's current getters. Without one, the access
     * secret is the extra data.
     */
    private String generateExtraData() {
        if (authParam != null) {
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("code", authParam.getAuthCode());
            extraMap.put("client_id", authParam.getClientId());
            extraMap.put("code_verifier", authParam.getCodeVerifier());
            extraMap.put("redirect_uri", authParam.getRedirectUrl());
            extraMap.put("device_id", authParam.getDeviceId());
            return new JSONObject(extraMap).toString();
        } else {
            return accessSecret;
        }
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(17);
        iUserAuthRequest.setToken(authParam != null ? "VkV2" : accessCode);
        iUserAuthRequest.setExtraData(generateExtraData());
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(17);
        userLinkRequest.setToken(authParam != null ? "VkV2" : accessCode);
        userLinkRequest.setExtraData(generateExtraData());
    }

    @Override
    public int getProvider() {
        return 17;
    }
}
