/*
 * Implements the auth service for one AGConnectInstance by checking input, posting register,
 * sign-in, delete, password-reset and sign-out requests through one AuthBackend, and handing a
 * freshly built AGConnectDefaultUser to storedUser when a response reports success. Each async
 * method creates a TaskSource, completes it from the backend task's success or failure listener,
 * and returns its task at once. A response that arrives but reports failure becomes an
 * AGCAuthException built from that response, while transport errors pass through unchanged. The
 * current user is always read through getCurrentUser(), which returns storedUser.getUser(), and
 * signIn(credential) and signInAnonymously refuse with code 5 while a non-anonymous user is
 * present. Verification codes go to VerifyCodeResultImpl, and third-party login and logout go
 * through the registered AuthApi components.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.provider.AccountCredential;
import com.huawei.agconnect.auth.internal.provider.OAuth2Credential;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.RegisterUserRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInAnonymousRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInBaseRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.RegisterUserResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInAnonymousResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.server.response.UpdateResponse;
import com.huawei.agconnect.auth.internal.storage.ListenerManager;
import com.huawei.agconnect.auth.internal.storage.StoredCollectAAID;
import com.huawei.agconnect.auth.internal.storage.StoredUser;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.auth.internal.utils.Utils;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.ArrayList;
import java.util.List;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {
    private final AGConnectInstance connectInstance;

    private final StoredUser storedUser;

    /**
     * Used for every register, sign-in, delete, reset and sign-out post in this class;
     * VerifyCodeResultImpl creates a separate backend of its own.
     */
    private final AuthBackend authBackend;

    private final VerifyCodeResultImpl verifyCodeResult;

    /**
     * The three helpers are created once, from connectInstance, and kept for the life of this
     * object.
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance connectInstance) {
        this.connectInstance = connectInstance;
        this.storedUser = new StoredUser(connectInstance);
        this.authBackend = new AuthBackend(connectInstance);
        this.verifyCodeResult = new VerifyCodeResultImpl(connectInstance);
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        ListenerManager.getInstance().addListener(listener);
    }

    @Override
    public Task<SignInResult> createUser(EmailUser emailUser) {
        final TaskSource<SignInResult> source = new TaskSource<>();
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }

        int checkResult = emailUser.verifyEmailUser(false);
        if (checkResult != 0) {
            String msg = AGCAuthException.getMsgByCode(checkResult);
            source.setException(new AGCAuthException(msg, checkResult));
        } else {

            // The phone argument is null because this is the email form of registration; the phone
            // overload passes a null email instead.
            RegisterUserRequest request = new RegisterUserRequest(connectInstance,
                emailUser.getEmail(), null, emailUser.getPassword(), emailUser.getVerifyCode());
            authBackend.post(request, RegisterUserResponse.class)
                .addOnSuccessListener(TaskExecutors.primary(), new SuccessListener<RegisterUserResponse>() {
                    @Override
                    public void onSuccess(RegisterUserResponse response) {
                        if (response.isSuccess()) {
                            // Combines the response's user info, tokens and providers with the
                            // email taken from the caller's input.
                            AGConnectDefaultUser user = new AGConnectDefaultUser.Builder().setUserInfo(response.getUserInfo())
                                .setEmail(emailUser.getEmail()).setAccessToken(response.getAccessToken())
                                .setRefreshToken(response.getRefreshToken()).setProviderId(12)
                                .setProviders(response.getProviders()).build();

                            // The result wraps getCurrentUser() as read after storedUser.setUser has
                            // received the new user, not the local user object.
                            storedUser.setUser(user, TokenSnapshot.State.SIGNED_IN);
                            source.setResult(new SignInResultImpl(getCurrentUser()));
                        } else {
                            source.setException(new AGCAuthException(response));
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.primary(), new FailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        }
        return source.getTask();
    }

    @Override
    public Task<SignInResult> createUser(PhoneUser phoneUser) {
        final TaskSource<SignInResult> source = new TaskSource<>();
        if (phoneUser == null) {
            throw new IllegalArgumentException("phoneUser null");
        }
        int checkResult = phoneUser.verifyPhoneUser(false);
        if (checkResult != 0) {
            String msg = AGCAuthException.getMsgByCode(checkResult);
            source.setException(new AGCAuthException(msg, checkResult));
        } else {
            final String phone = phoneUser.getPhone();
            RegisterUserRequest request = new RegisterUserRequest(connectInstance, null,
                phone, phoneUser.getPassword(), phoneUser.getVerifyCode());

            authBackend.post(request, RegisterUserResponse.class)
                .addOnSuccessListener(TaskExecutors.primary(), new SuccessListener<RegisterUserResponse>() {
                    @Override
                    public void onSuccess(RegisterUserResponse response) {
                        if (response.isSuccess()) {
                            AGConnectDefaultUser user = new AGConnectDefaultUser.Builder().setUserInfo(response.getUserInfo())
                                .setPhone(phone).setAccessToken(response.getAccessToken())
                                .setRefreshToken(response.getRefreshToken()).setProviderId(11)
                                .setProviders(response.getProviders()).build();

                            storedUser.setUser(user, TokenSnapshot.State.SIGNED_IN);
                            source.setResult(new SignInResultImpl(getCurrentUser()));
                        } else {
                            source.setException(new AGCAuthException(response));
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.primary(), new FailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        }
        return source.getTask();
    }

    @Override
    public Task<Void> deleteUser() {
        return deleteCurrentUser();
    }

    /**
     * Needs a stored user; with none, no request is sent and the task fails with code 2. The
     * access token comes from storedUser.getUser().getAccessToken() at call time.
     * storedUser.setUser(null, SIGNED_OUT) runs only after a successful response, so a rejected or
     * failed request leaves the stored user in place.
     */
    private Task<Void> deleteCurrentUser() {
        final TaskSource<Void> source = new TaskSource<>();
        if (storedUser.getUser() != null) {
            DeleteUserRequest request = new DeleteUserRequest();
            request.setAccessToken(storedUser.getUser().getAccessToken());
            authBackend.post(request, DeleteUserResponse.class)
                .addOnSuccessListener(TaskExecutors.primary(), new SuccessListener<DeleteUserResponse>() {
                    @Override
                    public void onSuccess(DeleteUserResponse response) {
                        if (response.isSuccess()) {
                            source.setResult(null);
                            storedUser.setUser(null, TokenSnapshot.State.SIGNED_OUT);
                        } else {
                            source.setException(new AGCAuthException(response));
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.primary(), new FailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        } else {
            String msg = AGCAuthException.getMsgByCode(2);
            source.setException(new AGCAuthException(msg, 2));
        }
        return source.getTask();
    }

    /**
     * Returns the same StoredUser instance this class updates and getCurrentUser() reads.
     */
    public StoredUser getStoredUser() {
        return storedUser;
    }

    @Override
    public AGConnectUser getCurrentUser() {
        return storedUser.getUser();
    }

    @Override
    public String getIdentifier() {
        return connectInstance.getIdentifier();
    }

    @Override
    public List<Integer> getSupportedAuthList() {

        // Each AuthApi component name is resolved to an object, and names that resolve to null are
        // skipped. The result can therefore be shorter than the component list, and it is empty
        // when no components are registered.
        List<String> apiList = AGConnectApi.getInstance().getComponents(AuthApi.class);

        List<Integer> authMode = new ArrayList<>();
        for (String s : apiList) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, s);
            if (api != null) {
                authMode.add(api.providerId());
            }
        }
        return authMode;
    }

    @Override
    public boolean isAutoCollectionAAID() {
        // Reads go through the same StoredCollectAAID.getInstance() object that setAutoCollectionAAID writes
        // through.
        return StoredCollectAAID.getInstance().isEnabled();
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        ListenerManager.getInstance().removeListener(listener);
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String email, VerifyCodeSettings verifyCodeSettings) {
        return verifyCodeResult.requestEmailVerifyCode(email, verifyCodeSettings);
    }

    /**
     * Shared by both resetPassword overloads, which pass an already formed account and an action
     * of 12 for email or 11 for phone. The request is posted without any signed-in check. On
     * success, if a user is current and getPasswordSetted() returns 0, that user is cast to
     * AGConnectDefaultUser, given setPasswordSetted(true) and passed to storedUser.updateUser. The
     * cast requires the current user to be of that class.
     */
    private Task<Void> sendResetPasswordRequest(String account, String password, String verifyCode, int action) {
        final TaskSource<Void> source = new TaskSource<>();
        ResetPasswordRequest request = new ResetPasswordRequest(account, verifyCode, password, action);
        authBackend.post(request, UpdateResponse.class)
                .addOnSuccessListener(TaskExecutors.primary(), new SuccessListener<UpdateResponse>() {
                    @Override
                    public void onSuccess(UpdateResponse response) {
                        if (response.isSuccess()) {
                            if (getCurrentUser() != null
                                    && getCurrentUser().getPasswordSetted() == 0) {
                                AGConnectDefaultUser user = (AGConnectDefaultUser) getCurrentUser();
                                user.setPasswordSetted(true);
                                storedUser.updateUser(user);
                            }
                            source.setResult(null);
                        } else {
                            source.setException(new AGCAuthException(response));
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.primary(), new FailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        return source.getTask();
    }

    @Override
    public Task<Void> resetPassword(String email, String newPassword, String verifyCode) {
        final TaskSource<Void> source = new TaskSource<>();
        if (TextUtils.isEmpty(email)) {
            source.setException(new AGCAuthException("email can not be null or empty",
                    203817223));
            return source.getTask();
        }
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(new AGCAuthException("newPassword can not be null or empty",
                    203818068));
            return source.getTask();
        }
        if (TextUtils.isEmpty(verifyCode)) {
            // The email form reports a missing verify code as 6, while the phone form uses 7.
            source.setException(new AGCAuthException("verify code can not be null or empty",
                    6));
            return source.getTask();
        }

        return sendResetPasswordRequest(email, newPassword, verifyCode, 12);
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phone, VerifyCodeSettings verifyCodeSettings) {
        return verifyCodeResult.requestPhoneVerifyCode(countryCode, phone, verifyCodeSettings);
    }

    @Override
    public Task<Void> resetPassword(String countryCode, String phone, String newPassword, String verifyCode) {
        final TaskSource<Void> source = new TaskSource<>();
        String account = Utils.formatPhoneNumber(countryCode, phone);
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(new AGCAuthException("newPassword can not be null or empty",
                    203818068));
            return source.getTask();
        }
        if (TextUtils.isEmpty(verifyCode)) {
            source.setException(new AGCAuthException("verify code can not be null or empty",
                    7));
            return source.getTask();
        }

        return sendResetPasswordRequest(account, newPassword, verifyCode, 11);
    }

    @Override
    public void setAutoCollectionAAID(boolean enable) {
        StoredCollectAAID.getInstance().setEnabled(enable);
    }

    @Override
    public Task<SignInResult> signIn(Activity activity, int mode) {
        final TaskSource<SignInResult> source = new TaskSource<>();

        final AuthApi authApi = Utils.getAuthApi(mode);

        if (authApi == null) {
            source.setException(new AGCAuthException("this login mode not supported",
                101));
        } else {
            AuthLoginListener loginListener = new AuthLoginListener() {
                @Override
                public void loginCancel() {
                    source.setException(new AGCAuthException("login cancel by user", 100));
                }

                @Override
                public void loginFailure(Exception e) {
                    source.setException(e);
                }

                @Override
                public void loginSuccess(AGConnectAuthCredential credential) {

                    // replace any current session with the one from the new credential
                    if (getCurrentUser() != null) {
                        // Must run before signIn(credential), because that method fails with code
                        // 5 when a non-anonymous user is current. signOut also calls logout on
                        // every registered AuthApi.
                        signOut();
                    }

                    signIn(credential).addOnCompleteListener(new CompleteListener<SignInResult>() {
                        @Override
                        public void onComplete(Task<SignInResult> task) {
                            if (task.isSuccessful()) {
                                source.setResult(task.getResult());
                            } else {
                                source.setException(task.getException());
                            }
                        }
                    });
                }
            };
            authApi.login(activity, connectInstance, loginListener);
        }
        return source.getTask();
    }

    @Override
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }

        TaskSource<SignInResult> source = new TaskSource<>();
        if (getCurrentUser() == null || getCurrentUser().isAnonymous()) {
            signInWithCredential(credential, source);
        } else {
            source.setException(new AGCAuthException("already sign in a user", 5));
        }
        return source.getTask();
    }

    @Override
    public Task<SignInResult> signInAnonymously() {
        TaskSource<SignInResult> source = new TaskSource<>();
        if (getCurrentUser() != null) {
            if (getCurrentUser().isAnonymous()) {
                source.setResult(new SignInResultImpl(getCurrentUser()));
            } else {
                source.setException(
                    new AGCAuthException("already sign in a user", 5));
            }
        } else {
            signInAnonymouslyInternal(source);
        }
        return source.getTask();
    }

    /**
     * The request is handed to the credential: OAuth2Credential through fillAuthRequest, with
     * autoCreateUser set to 1 when getAutoLogin() is true and to 0 otherwise, and AccountCredential
     * through fillAuthRequest. On success the user is built by AGConnectDefaultUser.fromSignIn from both the response
     * and the credential.
     */
    private void signInWithCredential(AGConnectAuthCredential credential, final TaskSource<SignInResult> source) {
        SignInBaseRequest request = new SignInRequest(connectInstance);
        if (credential instanceof OAuth2Credential) {
            OAuth2Credential oauth2Credential = (OAuth2Credential) credential;
            oauth2Credential.fillAuthRequest(request);
            request.setAutoCreateUser(oauth2Credential.getAutoLogin() ? 1 : 0);
        } else if (credential instanceof AccountCredential) {
            ((AccountCredential) credential).fillAuthRequest(request);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        authBackend.post(request, SignInResponse.class)
            .addOnSuccessListener(TaskExecutors.primary(), new SuccessListener<SignInResponse>() {
                @Override
                public void onSuccess(SignInResponse response) {
                    if (response.isSuccess()) {
                        AGConnectDefaultUser user = AGConnectDefaultUser.fromSignIn(response, credential);
                        storedUser.setUser(user, TokenSnapshot.State.SIGNED_IN);
                        source.setResult(new SignInResultImpl(getCurrentUser()));
                    } else {
                        source.setException(new AGCAuthException(response));
                    }
                }
            })
            .addOnFailureListener(TaskExecutors.primary(), new FailureListener() {
                @Override
                public void onFailure(Exception e) {
                    source.setException(e);
                }
            });
    }

    /**
     * The request carries provider 0 and the AAID id as its token. The user is built anonymous,
     * with the returned uid and tokens and provider id 0, and no email or phone is set.
     */
    private void signInAnonymouslyInternal(final TaskSource<SignInResult> source) {
        SignInBaseRequest request = new SignInAnonymousRequest(connectInstance);
        request.setProvider(0);
        request.setToken(AAID.INSTANCE.getId());

        authBackend.post(request, SignInAnonymousResponse.class)
                .addOnSuccessListener(TaskExecutors.primary(), new SuccessListener<SignInAnonymousResponse>() {
                    @Override
                    public void onSuccess(SignInAnonymousResponse response) {
                        if (response.isSuccess()) {
                            AGConnectDefaultUser user = new AGConnectDefaultUser.Builder()
                                    .setAnonymous(true).setUid(response.getUid())
                                    .setAccessToken(response.getAccessToken())
                                    .setRefreshToken(response.getRefreshToken())
                                    .setProviderId(0).build();

                            storedUser.setUser(user, TokenSnapshot.State.SIGNED_IN);
                            source.setResult(new SignInResultImpl(getCurrentUser()));
                        } else {
                            source.setException(new AGCAuthException(response));
                        }
                    }
                }).addOnFailureListener(TaskExecutors.primary(), new FailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
    }

    @Override
    public void signOut() {

        if (getCurrentUser() != null) {
            // signOutRemote reads both tokens from storedUser.getUser(), so it has to run before
            // storedUser.setUser is given null.
            signOutRemote();
            storedUser.setUser(null, TokenSnapshot.State.SIGNED_OUT);
        }

        // sign out for all login api
        List<String> apiList = AGConnectApi.getInstance().getComponents(AuthApi.class);
        for (String s : apiList) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, s);
            if (api != null) {
                api.logout();
            }
        }
    }

    /**
     * The access token is sent as a body field together with the refresh token, both read from the
     * stored user; no listeners are attached to the returned task.
     */
    private void signOutRemote() {

        if (storedUser.getUser() != null) {
            SignOutRequest request = new SignOutRequest();
            request.setBodyAccessToken(storedUser.getUser().getAccessToken());
            request.setRefreshToken(storedUser.getUser().getRefreshToken());

            authBackend.post(request, SignOutResponse.class);
        }
    }
}
