package com.huawei.agconnect;

import android.content.Context;

/** The app's AGConnect instance: its context and its options. */
public abstract class AGConnectInstance {
    private static AGConnectInstance instance;

    /** Creates the app's instance once; later calls keep the first one. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new DefaultInstance(context.getApplicationContext());
        }
    }

    /** The app's instance, or null before initialize. */
    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }

    public abstract Context getContext();

    public abstract AGConnectOptions getOptions();

    /** The instance's identifier. */
    public abstract String getIdentifier();

    private static final class DefaultInstance extends AGConnectInstance {
        private final Context context;
        private final AGConnectOptions options;

        DefaultInstance(Context context) {
            this.context = context;
            this.options = new AGConnectOptionsBuilder().build(context);
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public AGConnectOptions getOptions() {
            return options;
        }

        @Override
        public String getIdentifier() {
            return "DEFAULT";
        }
    }
}
