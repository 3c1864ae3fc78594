package com.huawei.agconnect.auth.api;

import com.huawei.agconnect.auth.AGConnectAuthCredential;

/** Told how a third-party sign-in ended. */
public interface AuthLoginListener {
    void loginCancel();

    void loginFailure(Exception e);

    void loginSuccess(AGConnectAuthCredential credential);
}
