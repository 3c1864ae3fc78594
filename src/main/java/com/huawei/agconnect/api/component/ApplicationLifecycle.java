/*
 * Declares application-level callbacks; Component.getApplicationLifecycle always returns null, so
 * no built component supplies one.
 */
package com.huawei.agconnect.api.component;

import android.app.Application;
import android.content.res.Configuration;

/** Receives the app's application-level events. */
public interface ApplicationLifecycle {
    void onCreate(Application application);

    void onTerminate(Application application);

    void onConfigurationChanged(Application application, Configuration newConfig);
}
