/*
 * Weibo credential: the access token becomes the request token and the user id becomes the extra
 * data. Both are written verbatim to auth and link requests under provider code 7, which
 * getProvider also reports.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class WeiboAuthCredential extends OAuth2Credential {
    private String token;

    private String extraData;

    public WeiboAuthCredential(String accessToken, String userId) {
        this(accessToken, userId, true);
    }

    public WeiboAuthCredential(String accessToken, String userId, boolean autoLogin) {
        this.token = accessToken;
        // The user id is sent as a bare string, not wrapped in JSON, and fillAuthRequest and
        // fillLinkRequest send the same fields.
        this.extraData = userId;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(7);
        iUserAuthRequest.setToken(token);
        iUserAuthRequest.setExtraData(extraData);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(7);
        userLinkRequest.setToken(token);
        userLinkRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 7;
    }
}
