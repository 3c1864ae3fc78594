/*
 * Base for token-based credentials: subclass constructors set the protected autoLogin flag.
 * Subclasses implement how their provider code, token and extra data fill auth and link requests.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public abstract class OAuth2Credential implements AGConnectAuthCredential {
    protected boolean autoLogin;

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public abstract void fillAuthRequest(IUserAuthRequest iUserAuthRequest);

    public abstract void fillLinkRequest(UserLinkRequest userLinkRequest);
}
