package com.huawei.agconnect.auth;

/** What a user signs in with; its provider id names the kind (1 is Huawei ID, 11 phone, 12 e-mail). */
public interface AGConnectAuthCredential {
    int getProvider();
}
