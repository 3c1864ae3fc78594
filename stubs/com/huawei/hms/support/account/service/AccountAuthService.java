/*
 * Stand-in for the Huawei account kit, which is not rebuilt here: a plain sign-in that keeps one
 * account in memory. Silent sign-in fails until an account signed in through the sign-in intent,
 * whose result parseAuthResultFromIntent reads; signOut forgets it.
 */
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

import tasks.Task;
import tasks.TaskSource;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    public static final String EXTRA_ACCESS_TOKEN = "accessToken";

    /** The account signed in on this device, or null. */
    public static AuthAccount signedIn;

    private final AccountAuthParams params;

    public AccountAuthService(AccountAuthParams params) {
        this.params = params;
    }

    public Task<AuthAccount> silentSignIn() {
        TaskSource<AuthAccount> source = new TaskSource<>();
        if (signedIn == null) {
            source.setException(new IllegalStateException("sign in required"));
        } else {
            source.setResult(new AuthAccount(params.wantsAccessToken() ? signedIn.getAccessToken() : null));
        }
        return source.getTask();
    }

    /** The sign-in screen's intent; the account it signs in has a new access token. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_ACCESS_TOKEN, UUID.randomUUID().toString());
    }

    public void signOut() {
        signedIn = null;
    }
}
