/*
 * Wraps a Google token as a credential. Both fill methods write provider code 8 and the token and
 * set no extra data; getProvider returns the same 8.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class GoogleAuthCredential extends OAuth2Credential {
    private String token;

    /**
     * Delegates with autoLogin true, so callers using this form get automatic login by default.
     */
    public GoogleAuthCredential(String token) {
        this(token, true);
    }

    public GoogleAuthCredential(String token, boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(8);
        iUserAuthRequest.setToken(token);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(8);
        userLinkRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 8;
    }
}
