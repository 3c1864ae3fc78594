/*
 * Phone account credential: Utils.formatPhoneNumber combines the country code and number into the
 * request token. The password and verification code go into JSON extra data, and sign-in and link
 * requests receive provider code 11 and the same fields.
 */
package com.huawei.agconnect.auth.internal.provider;

import android.util.Log;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;
import com.huawei.agconnect.auth.internal.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthCredential extends AccountCredential {
    private static final String tag = PhoneAuthCredential.class.getSimpleName();

    private String countryCode;

    private String phoneNumber;

    public PhoneAuthCredential(String countryCode, String phoneNumber, String password, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * Yields {"password": ..., "verifyCode": ...}. A JSONException is logged, and the object built
     * so far, possibly "{}", is returned.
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
        request.setProvider(11);
        request.setToken(getToken());
        request.setExtraData(generateExtraData());
    }

    @Override
    public void fillLinkRequest(UserLinkRequest request) {
        request.setProvider(11);
        request.setToken(getToken());
        request.setExtraData(generateExtraData());
    }

    /**
     * Recomputed on every call from the two stored parts, so the fill methods and outside callers
     * see the same result for the same fields.
     */
    public String getToken() {
        return Utils.formatPhoneNumber(countryCode, phoneNumber);
    }

    @Override
    public int getProvider() {
        return 11;
    }
}
