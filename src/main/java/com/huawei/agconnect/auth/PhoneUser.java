/*
 * Holds the data for registering a phone user and checks it before it is used. The builder
 * collects the four strings, and build copies them into an immutable PhoneUser without checking
 * them. verifyPhoneUser then returns 0 when the needed fields are present, or the code of the
 * first one that is missing.
 */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

import com.huawei.agconnect.auth.internal.utils.Utils;

/** A phone user to register: country code, number, a password and the verify code sent to it. */
public class PhoneUser {
    private final String countryCode;
    private final String phoneNumber;
    private final String password;
    private final String verifyCode;

    private PhoneUser(String countryCode, String phoneNumber, String password, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /** The number with its country code, as the server knows it. */
    public String getPhone() {
        return Utils.formatPhoneNumber(countryCode, phoneNumber);
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /** As EmailUser.verifyEmailUser, for the phone number; a missing code is 7. */
    public int verifyPhoneUser(boolean passwordRequired) {
        // The checks run in this order and the first failure wins: with both the number and the
        // verify code empty, the result is 203817224, not 7. TextUtils.isEmpty treats null and the
        // empty string alike.
        if (TextUtils.isEmpty(phoneNumber)) {
            return 203817224;
        }
        // The password is checked only when the caller asks for it, so a code-only registration
        // with no password passes.
        if (passwordRequired && TextUtils.isEmpty(password)) {
            return 203818068;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return 7;
        }
        return 0;
    }

    /**
     * Fields that are never set stay null, and build does no checks; verifyPhoneUser is where
     * empty fields are caught.
     */
    public static class Builder {
        private String countryCode;
        private String phoneNumber;
        private String password;
        private String verifyCode;

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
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

        public PhoneUser build() {
            return new PhoneUser(countryCode, phoneNumber, password, verifyCode);
        }
    }
}
