/*
 * Second-form Huawei game credential holding one token. Both fill methods send provider code 16
 * and the token with no extra data, the same code getProvider returns.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class HWGameV2AuthCredential extends OAuth2Credential {
    private String token;

    /**
     * Delegates with autoLogin true, making automatic login the default for this form.
     */
    public HWGameV2AuthCredential(String token) {
        this(token, true);
    }

    public HWGameV2AuthCredential(String token, boolean autoLogin) {
        this.token = token;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(16);
        iUserAuthRequest.setToken(token);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(16);
        userLinkRequest.setToken(token);
    }

    @Override
    public int getProvider() {
        return 16;
    }
}
