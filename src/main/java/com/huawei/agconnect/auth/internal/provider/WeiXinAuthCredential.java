/*
 * WeiXin credential: the constructor stores the code as the token and the openId as extra data.
 * Both fill methods forward them unchanged under provider code 4, the value getProvider returns.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public class WeiXinAuthCredential extends OAuth2Credential {
    private String token;

    private String extraData;

    public WeiXinAuthCredential(String code, String openId) {
        this(code, openId, true);
    }

    public WeiXinAuthCredential(String code, String openId, boolean autoLogin) {
        // Because openId is kept as extraData, it travels as a plain string rather than inside a
        // JSON object.
        this.token = code;
        this.extraData = openId;
        this.autoLogin = autoLogin;
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(4);
        iUserAuthRequest.setToken(token);
        iUserAuthRequest.setExtraData(extraData);
    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(4);
        userLinkRequest.setToken(token);
        userLinkRequest.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 4;
    }
}
