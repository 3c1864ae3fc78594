/*
 * Stand-in for the Huawei account kit, which is not rebuilt here: a plain sign-in that keeps one
 * account in memory. Silent sign-in fails until an account signed in through the sign-in intent,
 * whose result parseAuthResultFromIntent reads; signOut forgets it.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false);

    private final boolean accessToken;

    AccountAuthParams(boolean accessToken) {
        this.accessToken = accessToken;
    }

    /** Whether the account's access token is asked for. */
    public boolean wantsAccessToken() {
        return accessToken;
    }
}
