package com.huawei.agconnect.core.service.auth;

import tasks.Task;

/** Supplies the signed-in user's token to other services. */
public interface AuthProvider {
    /** The current token; the result is null when nobody is signed in. */
    Task<Token> getToken();
}
