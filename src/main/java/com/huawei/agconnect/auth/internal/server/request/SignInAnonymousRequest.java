package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

/** An anonymous sign-in; its token is the app's AAID. */
public class SignInAnonymousRequest extends SignInBaseRequest {
    public SignInAnonymousRequest(AGConnectInstance instance) {
        super("/signin/anonymous", instance);
    }
}
