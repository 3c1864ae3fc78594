package com.huawei.agconnect.core.service.auth;

/** A token an auth provider supplies. */
public interface Token {
    /** The token string. */
    String getTokenString();
}
