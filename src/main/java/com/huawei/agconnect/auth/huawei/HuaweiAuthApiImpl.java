/*
 * Acts as a sign-in provider through one shared instance that also receives activity lifecycle
 * events. login first tries a silent sign-in through the account service. On success it turns the
 * returned access token into a credential for the listener; on failure it opens the interactive
 * sign-in screen with request code 9901. That screen's result comes back through onActivityResult,
 * so the lifecycle events must reach this same instance, and it reports either a credential or the
 * task's exception. The listener and service are kept in fields, so each login replaces those left
 * by the previous one.
 */
package com.huawei.agconnect.auth.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.HwIdAuthProvider;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;

public class HuaweiAuthApiImpl implements AuthApi, ActivityLifecycle {
    private static final String TAG = "HuaweiAuthApiImpl";
    /**
     * Created eagerly; getInstance always returns this one object, so every caller shares its
     * listener and service.
     */
    private static final HuaweiAuthApiImpl INSTANCE = new HuaweiAuthApiImpl();
    private AuthLoginListener loginListener;
    private AccountAuthService accountService;

    public static HuaweiAuthApiImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public int providerId() {
        return 1;
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void login(Activity activity, final AGConnectInstance instance, AuthLoginListener listener) {
        loginListener = listener;
        // The request asks for an access token, which both success paths read to build the
        // credential.
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAccessToken().createParams();
        accountService = AccountAuthManager.getService(activity, authParams);
        // 尝试静默登录
        accountService.silentSignIn().addOnSuccessListener(new SuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                // 静默登录成功
                Logger.d(HuaweiAuthApiImpl.TAG, "huawei unite login silent success");
                final AGConnectAuthCredential credential = HwIdAuthProvider.credentialWithToken(authAccount.getAccessToken());
                if (loginListener != null) {
                    loginListener.loginSuccess(credential);
                }
            }
        }).addOnFailureListener(new FailureListener() {
            // The failure branch starts the sign-in screen with request code 9901, the same code
            // onActivityResult checks; changing one without the other leaves the result unhandled.
            @Override
            public void onFailure(Exception e) {
                // 弹出页面登录
                activity.startActivityForResult(accountService.getSignInIntent(), 9901);
            }
        });
    }

    @Override
    public void logout() {
        if (accountService != null) {
            accountService.signOut();
        }
        // Clearing the listener also means a sign-in screen still open at logout reports nothing
        // when it returns.
        loginListener = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 华为登录页面登录完成的回调函数
        if (requestCode == 9901 && loginListener != null) {
            // Reached only for request code 9901 while a listener is set; with no listener, the
            // result is dropped without being parsed.
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AGConnectAuthCredential credential = HwIdAuthProvider.credentialWithToken(authAccountTask.getResult().getAccessToken());
                if (loginListener != null) {
                    loginListener.loginSuccess(credential);
                }
            } else {
                if (loginListener != null) {
                    loginListener.loginFailure(authAccountTask.getException());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
