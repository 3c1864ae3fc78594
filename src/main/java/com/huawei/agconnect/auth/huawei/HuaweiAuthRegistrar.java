/*
 * Registers one named component serving AuthApi. Its factory and its activity lifecycle both use
 * the shared singleton from getInstance, so the object that starts login is the one that receives
 * onActivityResult. Each call builds a new list.
 */
package com.huawei.agconnect.auth.huawei;

import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.ComponentRegistrar;
import com.huawei.agconnect.auth.api.AuthApi;

import java.util.ArrayList;
import java.util.List;

public class HuaweiAuthRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        List<Component<?>> components = new ArrayList<>();
        components.add(new Component.Builder().setName("Huawei").setApi(AuthApi.class)
                .setCreator(new Component.ComponentFactory<AuthApi>() {
                    @Override
                    public AuthApi create() {
                        return HuaweiAuthApiImpl.getInstance();
                    }
                }).setActivityLifecycle(HuaweiAuthApiImpl.getInstance()).build());
        return components;
    }
}
