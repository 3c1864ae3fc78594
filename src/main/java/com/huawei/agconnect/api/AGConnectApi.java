package com.huawei.agconnect.api;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.Options;
import com.huawei.agconnect.api.internal.AGConnectApiImpl;

import java.util.List;

/**
 * The registry of the app's components. It is made on first use from the app's AGConnectInstance,
 * so AGConnectInstance.initialize must have run.
 */
public abstract class AGConnectApi {
    private static AGConnectApi instance;

    public static synchronized AGConnectApi getInstance() {
        if (instance == null) {
            instance = new AGConnectApiImpl(AGConnectInstance.getInstance().getContext());
        }
        return instance;
    }

    /** The names of the components serving the api. */
    public abstract List<String> getComponents(Class<? extends Api> api);

    /** The object the named component of the api creates, or null when there is no such component. */
    public abstract <T extends Api> T getObject(Class<T> api, String name);

    /** Forwards activity events to every component; the platform bridge sends them here. */
    public abstract ActivityLifecycle getActivityLifecycle();

    /** The app's options with its overrides and channel params. */
    public abstract Options getOptions();
}
