package com.huawei.agconnect.auth.internal.server.request;

/** A request a credential fills with its provider id, token and extra data. */
public interface IUserAuthRequest {
    void setProvider(int provider);

    void setToken(String token);

    void setExtraData(String extraData);
}
