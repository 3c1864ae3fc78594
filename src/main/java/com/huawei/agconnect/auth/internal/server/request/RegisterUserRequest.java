package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

/** Registers an e-mail or a phone user with the verify code sent to it. */
public class RegisterUserRequest extends AuthBaseRequest {
    private final String email;

    private final String phone;

    private final String password;

    private final String verifyCode;

    public RegisterUserRequest(AGConnectInstance instance, String email, String phone, String password,
                               String verifyCode) {
        super("/user/register", instance);
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }
}
