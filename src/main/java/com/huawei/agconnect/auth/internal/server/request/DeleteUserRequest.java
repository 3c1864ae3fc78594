package com.huawei.agconnect.auth.internal.server.request;

/** Deletes the user whose access token it carries. */
public class DeleteUserRequest extends AuthBaseRequest {
    private String accessToken;

    public DeleteUserRequest() {
        super("/user/delete", null);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
