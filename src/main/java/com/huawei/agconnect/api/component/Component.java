package com.huawei.agconnect.api.component;

import com.huawei.agconnect.api.Api;

/** A named provider of one api: a factory for its object and an optional activity lifecycle. */
public final class Component<T extends Api> {
    private final String name;
    private final Class<T> api;
    private final ComponentFactory<? extends T> creator;
    private final ActivityLifecycle activityLifecycle;

    private Component(String name, Class<T> api, ComponentFactory<? extends T> creator,
            ActivityLifecycle activityLifecycle) {
        this.name = name;
        this.api = api;
        this.creator = creator;
        this.activityLifecycle = activityLifecycle;
    }

    public String getName() {
        return name;
    }

    public Class<T> getApi() {
        return api;
    }

    /** A new call of the component's factory. */
    public T create() {
        return creator.create();
    }

    public ActivityLifecycle getActivityLifecycle() {
        return activityLifecycle;
    }

    /** The builder takes no application-level handler, so a component has none. */
    public ApplicationLifecycle getApplicationLifecycle() {
        return null;
    }

    public interface ComponentFactory<T> {
        T create();
    }

    public static class Builder {
        private String name;
        private Class<? extends Api> api;
        private ComponentFactory<?> creator;
        private ActivityLifecycle activityLifecycle;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setApi(Class<? extends Api> api) {
            this.api = api;
            return this;
        }

        /** The factory must create objects of the class given to setApi. */
        public Builder setCreator(ComponentFactory<?> creator) {
            this.creator = creator;
            return this;
        }

        public Builder setActivityLifecycle(ActivityLifecycle activityLifecycle) {
            this.activityLifecycle = activityLifecycle;
            return this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Component<?> build() {
            return new Component(name, api, creator, activityLifecycle);
        }
    }
}
