/*
 * Declares the auth operations and keeps a static cache that maps an instance identifier to its
 * auth object, creating an AGConnectAuthImpl on the first request. Callers reach it through
 * getInstance, so AGConnectInstance.initialize must have run first. Most operations are
 * asynchronous and return a Task for the caller to await; the rest, such as getCurrentUser and
 * signOut, return directly.
 */
package com.huawei.agconnect.auth;

import android.app.Activity;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.core.service.auth.OnTokenListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasks.Task;

/** The auth service of an AGConnectInstance; one AGConnectAuthImpl is kept per instance. */
public abstract class AGConnectAuth {
    /**
     * Keyed by getIdentifier, so instances that report the same identifier share one auth object;
     * DefaultInstance always reports "DEFAULT".
     */
    private static final Map<String, AGConnectAuth> INSTANCES = new HashMap<>();

    /** The auth service of the app's instance. */
    public static AGConnectAuth getInstance() {
        // Before initialize, AGConnectInstance.getInstance() returns null, and the lookup below
        // then throws NullPointerException.
        return getInstance(AGConnectInstance.getInstance());
    }

    /**
     * The method is synchronized on the class, so concurrent first calls create only one object
     * per identifier; the plain HashMap is touched only here.
     */
    public static synchronized AGConnectAuth getInstance(AGConnectInstance instance) {
        AGConnectAuth auth = INSTANCES.get(instance.getIdentifier());
        if (auth == null) {
            auth = new AGConnectAuthImpl(instance.getContext(), instance);
            INSTANCES.put(instance.getIdentifier(), auth);
        }
        return auth;
    }

    public abstract void addTokenListener(OnTokenListener listener);

    public abstract void removeTokenListener(OnTokenListener listener);

    public abstract Task<SignInResult> createUser(EmailUser emailUser);

    public abstract Task<SignInResult> createUser(PhoneUser phoneUser);

    public abstract Task<Void> deleteUser();

    public abstract AGConnectUser getCurrentUser();

    public abstract String getIdentifier();

    public abstract List<Integer> getSupportedAuthList();

    public abstract boolean isAutoCollectionAAID();

    public abstract void setAutoCollectionAAID(boolean enable);

    public abstract Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings settings);

    public abstract Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phone,
                                                             VerifyCodeSettings settings);

    public abstract Task<Void> resetPassword(String email, String newPassword, String verifyCode);

    public abstract Task<Void> resetPassword(String countryCode, String phone, String newPassword,
                                             String verifyCode);

    public abstract Task<SignInResult> signIn(Activity activity, int mode);

    public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

    public abstract Task<SignInResult> signInAnonymously();

    public abstract void signOut();
}
