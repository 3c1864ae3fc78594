/*
 * Google game credential holding a single token. Auth and link requests each receive provider code
 * 9 and that token with no extra data, matching getProvider.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class GoogleGameAuthCredential extends OAuth2Credential {
    private String token;

    /**
     * Delegates with autoLogin set to true, so this form always requests automatic login.
     */
    public GoogleGameAuthCredential(String token) {
        this(token, true);
    }

    public GoogleGameAuthCredential(String token, boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(9);
        iUserAuthRequest.setToken(token);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(9);
        userLinkRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 9;
    }
}
