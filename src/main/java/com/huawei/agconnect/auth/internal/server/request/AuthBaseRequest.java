package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

/**
 * A request to the auth server. AuthBackend posts its fields, other than transient ones, as JSON
 * to the server's URL followed by the request's path; appId and cpId come from the instance's
 * options when one is given.
 */
public abstract class AuthBaseRequest {
    private final transient String path;

    private String appId;

    private String cpId;

    protected AuthBaseRequest(String path, AGConnectInstance instance) {
        this.path = path;
        if (instance != null) {
            appId = instance.getOptions().getString("/client/app_id");
            cpId = instance.getOptions().getString("/client/cp_id");
        }
    }

    public String getPath() {
        return path;
    }

    public String getAppId() {
        return appId;
    }

    public String getCpId() {
        return cpId;
    }
}
