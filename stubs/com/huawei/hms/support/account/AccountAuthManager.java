/*
 * Stand-in for the Huawei account kit, which is not rebuilt here: a plain sign-in that keeps one
 * account in memory. Silent sign-in fails until an account signed in through the sign-in intent,
 * whose result parseAuthResultFromIntent reads; signOut forgets it.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import tasks.Task;
import tasks.TaskSource;

public final class AccountAuthManager {
    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(params);
    }

    /**
     * The account that the sign-in screen returned: its data carries the access token of the
     * sign-in intent; no data (the user left the screen) fails.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        TaskSource<AuthAccount> source = new TaskSource<>();
        String token = data == null ? null : data.getStringExtra(AccountAuthService.EXTRA_ACCESS_TOKEN);
        if (token == null) {
            source.setException(new IllegalStateException("sign-in cancelled"));
        } else {
            AuthAccount account = new AuthAccount(token);
            AccountAuthService.signedIn = account;
            source.setResult(account);
        }
        return source.getTask();
    }
}
