/*
 * Huawei ID credential wrapping one token. Auth and link requests both receive provider code 1 and
 * the token, with no extra data, matching getProvider.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class HwIdAuthCredential extends OAuth2Credential {
    private String token;

    /**
     * Delegates with autoLogin true, so automatic login is the default here.
     */
    public HwIdAuthCredential(String token) {
        this(token, true);
    }

    public HwIdAuthCredential(String token, boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(1);
        iUserAuthRequest.setToken(token);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(1);
        userLinkRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 1;
    }
}
