/*
 * QQ credential that passes both values through unchanged. The token and the caller-supplied
 * extra-data string go into auth and link requests under provider code 6, which getProvider also
 * reports.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class QQAuthCredential extends OAuth2Credential {
    private String token;

    /**
     * Forwarded verbatim to requests, with no JSON building or checking in this class.
     */
    private String extraData;

    /**
     * The two-argument form delegates with autoLogin set to true.
     */
    public QQAuthCredential(String token, String extraData) {
        this(token, extraData, true);
    }

    public QQAuthCredential(String token, String extraData, boolean autoLogin) {
        this.token = token;
        this.extraData = extraData;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(6);
        iUserAuthRequest.setToken(token);
        iUserAuthRequest.setExtraData(extraData);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(6);
        userLinkRequest.setToken(token);
        userLinkRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 6;
    }
}
