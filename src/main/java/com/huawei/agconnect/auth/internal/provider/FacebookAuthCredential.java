/*
 * Carries a Facebook token as a credential. Both fill methods write provider code 2 and the token
 * with no extra data, and getProvider reports the same 2.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class FacebookAuthCredential extends OAuth2Credential {
    private String token;

    /**
     * The one-argument form turns on automatic login by delegating with true.
     */
    public FacebookAuthCredential(String token) {
        this(token, true);
    }

    public FacebookAuthCredential(String token, boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(2);
        iUserAuthRequest.setToken(token);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(2);
        userLinkRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 2;
    }
}
