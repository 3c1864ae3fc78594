package com.huawei.agconnect.auth.internal.server.response;

/** The new user, signed in. */
public class RegisterUserResponse extends SignInResponse {
}
