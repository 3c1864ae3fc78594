/*
 * Stand-in for the Huawei account kit, which is not rebuilt here: a plain sign-in that keeps one
 * account in memory. Silent sign-in fails until an account signed in through the sign-in intent,
 * whose result parseAuthResultFromIntent reads; signOut forgets it.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean accessToken;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        accessToken = params.wantsAccessToken();
    }

    public AccountAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(accessToken);
    }
}
