/*
 * Wraps an Alipay authorization code as a credential. Both fill methods write provider code 18,
 * the fixed token "alipay" and a JSON extra-data string carrying the code, so sign-in and account
 * linking send the same fields.
 */
package com.huawei.agconnect.auth.internal.provider;

import android.util.Log;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAuthCredential extends OAuth2Credential {
    private String authCode;

    public AlipayAuthCredential(String authCode) {
        this(authCode, true);
    }

    public AlipayAuthCredential(String authCode, boolean autoLogin) {
        this.authCode = authCode;
        this.autoLogin = autoLogin;
    }

    /**
     * Builds {"authCode": ...} again on each call. If the put fails, the error is logged and the
     * empty object "{}" is returned instead of throwing.
     */
    private String generateExtraData() {
        JSONObject authObj = new JSONObject();
        try {
            authObj.put("authCode", authCode);
        } catch (JSONException e) {
            Log.e("AlipayAuthCredential", "JSONException when generateExtraData.");
        }
        return authObj.toString();
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(18);
        // The token slot holds a fixed marker; the authorization code itself travels only in the
        // extra data.
        iUserAuthRequest.setToken("alipay");
        iUserAuthRequest.setExtraData(generateExtraData());
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(18);
        userLinkRequest.setToken("alipay");
        userLinkRequest.setExtraData(generateExtraData());
    }

    @Override
    public int getProvider() {
        return 18;
    }
}
