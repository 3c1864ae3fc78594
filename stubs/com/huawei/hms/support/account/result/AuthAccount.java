/*
 * Stand-in for the Huawei account kit, which is not rebuilt here: a plain sign-in that keeps one
 * account in memory. Silent sign-in fails until an account signed in through the sign-in intent,
 * whose result parseAuthResultFromIntent reads; signOut forgets it.
 */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String accessToken;

    public AuthAccount(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
