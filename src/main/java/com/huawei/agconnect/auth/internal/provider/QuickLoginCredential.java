/*
 * Quick-login credential: the constructor prefixes the given token with "iTAToken". Each fill call
 * sends the prefixed token under provider code 11, with JSON extra data holding the app id read
 * from the global AGConnect options.
 */
package com.huawei.agconnect.auth.internal.provider;

import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginCredential extends OAuth2Credential {
    private static final String tag = QuickLoginCredential.class.getSimpleName();

    private String token;

    public QuickLoginCredential(String token) {
        this(token, true);
    }

    public QuickLoginCredential(String token, boolean autoLogin) {
        // The prefix is added once, here. For an input of "abc" the stored token is "iTATokenabc",
        // and both fill methods send that value.
        this.token = "iTAToken" + token;
        this.autoLogin = autoLogin;
    }

    private String generateExtraData() {
        JSONObject authObj = new JSONObject();
        // Looked up on every call rather than cached, so the value comes from the
        // AGConnectInstance options at fill time.
        String appId = AGConnectInstance.getInstance().getOptions().getString("client/app_id");
        try {
            authObj.put("appId", appId);
        } catch (JSONException e) {
            Log.e(tag, "JSONException when generateExtraData.");
        }
        return authObj.toString();
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest request) {
        request.setProvider(11);
        request.setToken(this.token);
        request.setExtraData(generateExtraData());
    }

    @Override
    public void fillLinkRequest(UserLinkRequest request) {
        request.setProvider(11);
        request.setToken(this.token);
        request.setExtraData(generateExtraData());
    }

    @Override
    public int getProvider() {
        return 11;
    }
}
