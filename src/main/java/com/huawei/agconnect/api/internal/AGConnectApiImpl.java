/*
 * Builds the component registry once, in the constructor. It reads the manifest meta-data, creates
 * each named registrar by reflection through its no-argument constructor, and appends every
 * component the registrar supplies to one list. After that the list is only read: getComponents
 * and getObject scan it by api class, and the lifecycle dispatcher gets the same list to forward
 * events to. A registrar that cannot be loaded is logged and skipped, so the others still
 * register.
 */
package com.huawei.agconnect.api.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.ComponentRegistrar;
import com.huawei.agconnect.api.component.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the components of every registrar the app's manifest names (application meta-data
 * whose value is the ComponentRegistrar interface name) and fans activity events out to them.
 */
public class AGConnectApiImpl extends AGConnectApi {
    private static final String TAG = "AGConnectApi";

    private final List<Component<? extends Api>> components = new ArrayList<>();
    private final OptionsImpl options;
    private final LifecycleDispatcher dispatcher;

    public AGConnectApiImpl(Context context) {
        for (String className : registrarNames(context)) {
            try {
                // A class that is missing, lacks an accessible no-argument constructor or throws
                // from it raises ReflectiveOperationException, and one that does not implement
                // ComponentRegistrar raises ClassCastException; both are logged and the loop moves
                // on, but an exception thrown from getComponents is not caught.
                ComponentRegistrar registrar = (ComponentRegistrar) Class.forName(className)
                        .getDeclaredConstructor().newInstance();
                components.addAll(registrar.getComponents());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "cannot load registrar " + className + ": " + e);
            }
        }
        options = new OptionsImpl(context);
        // A created activity makes sure the app's instance exists before components see it.
        dispatcher = new LifecycleDispatcher(components, AGConnectInstance::initialize);
    }

    private static List<String> registrarNames(Context context) {
        List<String> names = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // The meta-data key is the registrar's class name, and its value only marks
                    // it: a key "x.MyRegistrar" whose value is
                    // "com.huawei.agconnect.api.component.ComponentRegistrar" is loaded, and
                    // entries with any other value are ignored.
                    if (ComponentRegistrar.class.getName().equals(metaData.getString(key))) {
                        names.add(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "cannot read the manifest: " + e);
        }
        return names;
    }

    @Override
    public List<String> getComponents(Class<? extends Api> api) {
        List<String> names = new ArrayList<>();
        for (Component<? extends Api> component : components) {
            // The api classes are compared by identity, so a component registered under another
            // interface does not match, even if that interface extends api.
            if (component.getApi() == api) {
                names.add(component.getName());
            }
        }
        return names;
    }

    @Override
    public <T extends Api> T getObject(Class<T> api, String name) {
        for (Component<? extends Api> component : components) {
            if (component.getApi() == api && component.getName().equals(name)) {
                // The factory runs again on each call, so callers get whatever it creates each
                // time; api.cast throws ClassCastException if the created object is not of api.
                return api.cast(component.create());
            }
        }
        // Also reached when the name exists only under a different api.
        return null;
    }

    @Override
    public ActivityLifecycle getActivityLifecycle() {
        return dispatcher;
    }

    @Override
    public Options getOptions() {
        return options;
    }
}
