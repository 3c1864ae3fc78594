/*
 * Holds the fields that every sign-in request sends: the provider id, token and extra data that a
 * credential sets through IUserAuthRequest, plus the auto-create flag. Subclasses only choose the
 * path. AuthBackend posts these private fields by reflection, so unset ints are sent as 0 and
 * unset strings are left out.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

/** A sign-in by a provider's token; autoCreateUser 1 lets the server make a user it doesn't know. */
public abstract class SignInBaseRequest extends AuthBaseRequest implements IUserAuthRequest {
    private int provider;

    private String token;

    private String extraData;

    private int autoCreateUser;

    protected SignInBaseRequest(String path, AGConnectInstance instance) {
        super(path, instance);
    }

    @Override
    public void setProvider(int provider) {
        this.provider = provider;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setAutoCreateUser(int autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
    }
}
