/*
 * Credential for a single caller-built token. Auth and link requests each get provider code 10 and
 * the token without extra data, the same code getProvider returns.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class SelfBuildCredential extends OAuth2Credential {
    private String token;

    /**
     * Delegates with autoLogin true, so this form defaults to automatic login.
     */
    public SelfBuildCredential(String token) {
        this(token, true);
    }

    public SelfBuildCredential(String token, boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(10);
        iUserAuthRequest.setToken(this.token);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(10);
        userLinkRequest.setToken(this.token);
    }

    @Override
    public int getProvider() {
        return 10;
    }
}
