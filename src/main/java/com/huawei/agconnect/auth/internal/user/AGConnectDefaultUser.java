package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.UserInfo;

import java.util.List;

import tasks.Task;
import tasks.TaskSource;

/** The user the auth service keeps: the server's record, the provider signed in with, and the tokens. */
public class AGConnectDefaultUser implements AGConnectUser {
    private String uid;
    private String email;
    private String phone;
    private boolean anonymous;
    private int providerId;
    private boolean passwordSetted;
    private String accessToken;
    private String refreshToken;
    private List<Integer> providers;

    /** The user that a successful sign-in with the credential answered. */
    public static AGConnectDefaultUser fromSignIn(SignInResponse response, AGConnectAuthCredential credential) {
        return new Builder().setUserInfo(response.getUserInfo()).setAccessToken(response.getAccessToken())
            .setRefreshToken(response.getRefreshToken()).setProviderId(credential.getProvider())
            .setProviders(response.getProviders()).build();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public int getProviderId() {
        return providerId;
    }

    public List<Integer> getProviders() {
        return providers;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public int getPasswordSetted() {
        return passwordSetted ? 1 : 0;
    }

    /** The access token the server gave at sign-in; it stays until the user signs out. */
    @Override
    public Task<TokenResult> getToken(boolean forceRefresh) {
        TaskSource<TokenResult> source = new TaskSource<>();
        source.setResult(new TokenImpl(0, 0, 0, accessToken));
        return source.getTask();
    }

    /** The access token. */
    public String getAccessToken() {
        return accessToken;
    }

    /** The refresh token. */
    public String getRefreshToken() {
        return refreshToken;
    }

    /** Records whether the user has a password. */
    public void setPasswordSetted(boolean passwordSetted) {
        this.passwordSetted = passwordSetted;
    }

    public static class Builder {
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        /** The provider id signed in with. */
        public Builder setProviderId(int providerId) {
            user.providerId = providerId;
            return this;
        }

        /** The access token. */
        public Builder setAccessToken(String accessToken) {
            user.accessToken = accessToken;
            return this;
        }

        /** Uid, e-mail, phone and password flag from the server's record. */
        public Builder setUserInfo(UserInfo info) {
            if (info != null) {
                user.uid = info.getUid();
                user.email = info.getEmail();
                user.phone = info.getPhone();
                user.passwordSetted = info.getPasswordSetted() == 1;
            }
            return this;
        }

        public Builder setEmail(String email) {
            user.email = email;
            return this;
        }

        /** The provider ids linked to the user. */
        public Builder setProviders(List<Integer> providers) {
            user.providers = providers;
            return this;
        }

        /** Whether the user is anonymous. */
        public Builder setAnonymous(boolean anonymous) {
            user.anonymous = anonymous;
            return this;
        }

        public AGConnectDefaultUser build() {
            return user;
        }

        /** The refresh token. */
        public Builder setRefreshToken(String refreshToken) {
            user.refreshToken = refreshToken;
            return this;
        }

        public Builder setPhone(String phone) {
            user.phone = phone;
            return this;
        }

        public Builder setUid(String uid) {
            user.uid = uid;
            return this;
        }
    }
}
