package com.huawei.agconnect.core.service.auth;

/** The sign-in state and token that token listeners are told of. */
public interface TokenSnapshot {
    enum State {
        SIGNED_IN,
        SIGNED_OUT
    }
}
