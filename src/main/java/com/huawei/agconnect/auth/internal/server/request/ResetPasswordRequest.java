package com.huawei.agconnect.auth.internal.server.request;

/** Sets a new password for an account (provider 12 e-mail, 11 phone) with a verify code. */
public class ResetPasswordRequest extends AuthBaseRequest {
    private final String account;

    private final String verifyCode;

    private final String newPassword;

    private final int provider;

    public ResetPasswordRequest(String account, String verifyCode, String newPassword, int provider) {
        super("/user/password/reset", null);
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.provider = provider;
    }
}
