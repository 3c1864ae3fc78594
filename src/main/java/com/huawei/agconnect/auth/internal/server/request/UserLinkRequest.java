/*
 * A link request posted to /user/link; a credential fills its provider, token and extra data
 * through IUserAuthRequest. It passes no instance, so appId and cpId stay null and are not sent.
 */
package com.huawei.agconnect.auth.internal.server.request;

/** Links a provider's account to the signed-in user. */
public class UserLinkRequest extends AuthBaseRequest implements IUserAuthRequest {
    private int provider;

    private String token;

    private String extraData;

    public UserLinkRequest() {
        super("/user/link", null);
    }

    @Override
    public void setProvider(int provider) {
        this.provider = provider;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
