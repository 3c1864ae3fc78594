/*
 * Robolectric tests of the AGConnect core: options read from the app's config file, with runtime
 * overrides and channel parameters, and the lifecycle dispatcher that forwards activity events to
 * components.
 */
package com.huawei.agconnect.api.internal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.Options;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final List<String> calls = new ArrayList<>();

    @Before
    public void init() {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void optionsAnswerFromFileWithOverridesAndChannelParams() {
        Options options = AGConnectApi.getInstance().getOptions();
        assertEquals("100000001", options.getString("/client/app_id"));
        // setOption overrides the file's value for later reads.
        options.setOption("/client/app_id", "7");
        assertEquals("7", options.getString("/client/app_id"));
        // The channel parameter answers default, and an unknown parameter id gives null.
        assertEquals("default", options.getParamValueById("channel"));
        assertNull(options.getParamValueById("other"));
        // Paths work with or without the leading slash, and a missing path returns the default
        // that was passed in.
        assertEquals("200000001", AGConnectInstance.getInstance().getOptions().getString("client/cp_id"));
        assertEquals("d", AGConnectInstance.getInstance().getOptions().getString("/client/none", "d"));
    }

    @Test
    public void dispatcherRunsCallbackThenEveryHandler() {
        // A dynamic proxy implements ActivityLifecycle by recording the name of each method called
        // on it and returning null.
        ActivityLifecycle handler = (ActivityLifecycle) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ActivityLifecycle.class}, (p, m, a) -> calls.add(m.getName()) ? null : null);
        List<Component<? extends Api>> components = new ArrayList<>();
        components.add(new Component.Builder().setName("a").setActivityLifecycle(handler).build());
        // Component b has no handler, so each event is recorded twice, by a and by c, and b is
        // skipped.
        components.add(new Component.Builder().setName("b").build());
        components.add(new Component.Builder().setName("c").setActivityLifecycle(handler).build());
        LifecycleDispatcher dispatcher = new LifecycleDispatcher(components, a -> calls.add("callback"));
        dispatcher.onCreate(Robolectric.buildActivity(Activity.class).get());
        dispatcher.onActivityResult(1, 2, new Intent());
        // The callback runs once at create, before the handlers, and not at activity result.
        assertEquals(List.of("callback", "onCreate", "onCreate", "onActivityResult", "onActivityResult"), calls);
    }
}
