/*
 * Email account credential: the email address becomes the request token, and the password and
 * verification code are packed into a JSON extra-data string. Sign-in and link requests receive
 * the same provider code 12 and the same fields.
 */
package com.huawei.agconnect.auth.internal.provider;

import android.util.Log;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailAuthCredential extends AccountCredential {
    private static final String tag = EmailAuthCredential.class.getSimpleName();

    private String token;

    public EmailAuthCredential(String email, String password, String verifyCode) {
        // The email is stored as the token, so getToken and both fill methods share one value.
        this.token = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * Produces {"password": ..., "verifyCode": ...}. On a JSONException it logs and returns
     * whatever was added so far, possibly "{}".
     */
    private String generateExtraData() {
        JSONObject authObj = new JSONObject();
        try {
            authObj.put("password", password);
            authObj.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            Log.e(tag, "JSONException when generateExtraData.");
        }
        return authObj.toString();
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest request) {
        request.setProvider(12);
        request.setToken(token);
        request.setExtraData(generateExtraData());
    }

    @Override
    public void fillLinkRequest(UserLinkRequest request) {
        request.setProvider(12);
        request.setToken(token);
        request.setExtraData(generateExtraData());
    }

    public String getToken() {
        return token;
    }

    @Override
    public int getProvider() {
        return 12;
    }
}
