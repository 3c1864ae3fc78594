package com.huawei.agconnect.auth;

import android.text.TextUtils;

/** An e-mail user to register: the address, a password and the verify code sent to it. */
public class EmailUser {
    private final String email;
    private final String password;
    private final String verifyCode;

    private EmailUser(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * 0 when the user can be sent, else the AGCAuthException code of what is missing; the password
     * is checked only when it is required.
     */
    public int verifyEmailUser(boolean passwordRequired) {
        if (TextUtils.isEmpty(email)) {
            return 203817223;
        }
        if (passwordRequired && TextUtils.isEmpty(password)) {
            return 203818068;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return 6;
        }
        return 0;
    }

    public static class Builder {
        private String email;
        private String password;
        private String verifyCode;

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public EmailUser build() {
            return new EmailUser(email, password, verifyCode);
        }
    }
}
