/*
 * Twitter credential with two modes. In one, a token and caller-supplied extra data are forwarded
 * as given; in the other, a TwitterAuthParam is turned into JSON extra data under the fixed token
 * "TwitterV2". Both fill methods pick the mode through useAuthParam and send provider code 3.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.TwitterAuthParam;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TwitterAuthCredential extends OAuth2Credential {
    private String token;

    private String extraData;

    private TwitterAuthParam authParam;

    /**
     * Only the TwitterAuthParam constructor sets this flag; the other constructors leave it false,
     * so the raw extraData path is used.
     */
    private boolean useAuthParam;

    public TwitterAuthCredential(String token, String extraData) {
        this(token, extraData, true);
    }

    public TwitterAuthCredential(String token, String extraData, boolean autoLogin) {
        this.token = token;
        this.extraData = extraData;
        this.autoLogin = autoLogin;
    }

    public TwitterAuthCredential(TwitterAuthParam authParam, boolean autoLogin) {
        this.token = "TwitterV2";
        this.authParam = authParam;
        this.autoLogin = autoLogin;
        this.useAuthParam = true;
    }

    /**
     * Reached only when useAuthParam is true, and the constructor that sets the flag also stores
     * authParam. It maps code, client_id, code_verifier and redirect_uri from the param into one
     * JSON object.
     */
    private String generateExtraData() {
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("code", authParam.getAuthCode());
        extraMap.put("client_id", authParam.getClientId());
        extraMap.put("code_verifier", authParam.getCodeVerifier());
        extraMap.put("redirect_uri", authParam.getRedirectUrl());
        return new JSONObject(extraMap).toString();
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(3);
        iUserAuthRequest.setToken(token);
        iUserAuthRequest.setExtraData(useAuthParam ? generateExtraData() : extraData);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(3);
        userLinkRequest.setToken(token);
        userLinkRequest.setExtraData(useAuthParam ? generateExtraData() : extraData);
    }

    @Override
    public int getProvider() {
        return 3;
    }
}
