package com.huawei.agconnect.auth.api;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.Api;

/** A third-party sign-in that a component serves; its provider id is the mode signIn(activity, mode) takes. */
public interface AuthApi extends Api {
    int providerId();

    void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener);

    void logout();
}
