/*
 * A sign-in request posted to the /signin path, carrying the shared provider and token fields.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class SignInRequest extends SignInBaseRequest {
    public SignInRequest(AGConnectInstance instance) {
        super("/signin", instance);
    }
}
