/*
 * Implements SignInResult by holding the user given at construction and returning it unchanged.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

public class SignInResultImpl implements SignInResult {
    private final AGConnectUser user;

    public SignInResultImpl(AGConnectUser user) {
        this.user = user;
    }

    @Override
    public AGConnectUser getUser() {
        return user;
    }
}
