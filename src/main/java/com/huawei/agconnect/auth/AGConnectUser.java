package com.huawei.agconnect.auth;

import tasks.Task;

/** The signed-in user. */
public interface AGConnectUser {
    String getUid();

    String getEmail();

    String getPhone();

    boolean isAnonymous();

    /** 1 when the user has a password, else 0. */
    int getPasswordSetted();

    Task<TokenResult> getToken(boolean forceRefresh);
}
