/*
 * Base for account credentials that sign in with a secret rather than an external token. Subclass
 * constructors set the package-visible password and verification code, and subclasses write them
 * into auth or link requests.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

public abstract class AccountCredential implements AGConnectAuthCredential {
    String password;

    String verifyCode;

    public String getPassword() {
        return password;
    }

    @Override
    public int getProvider() {
        return -1;
    }

    public abstract void fillAuthRequest(IUserAuthRequest iUserAuthRequest);

    public abstract void fillLinkRequest(UserLinkRequest userLinkRequest);
}
