/*
 * Fans each lifecycle event out to a list of components. Every override walks the list in order,
 * asks each component for its activity-level or application-level handler, and forwards the same
 * arguments to each handler that is not null. Activity-style events such as onResume, onNewIntent
 * or onActivityResult go to ActivityLifecycle handlers. onCreate(Application), onTerminate and the
 * two-argument onConfigurationChanged go to ApplicationLifecycle handlers. The only state is the
 * component list and an optional activity callback, both fixed at construction; onCreate(Activity)
 * is the only method that also uses the callback.
 */
package com.huawei.agconnect.api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;

import java.util.List;

/**
 * Dispatches the applications' lifecycle callbacks to each component that implement the interface
 * {@link ActivityLifecycle} and {@link ApplicationLifecycle}.
 */
class LifecycleDispatcher implements ActivityLifecycle, ApplicationLifecycle {
    /**
     * Stored by reference as passed in, so changes the owner makes to this list show up in the
     * next dispatch; a null list throws a NullPointerException on the first event.
     */
    private final List<Component<?extends Api>>  components;
    /**
     * May be null; only onCreate(Activity) reads it.
     */
    private final ActivityCallback activityCallback;

    /**
     * Neither field is reassigned afterwards, so the targets and the callback stay the same for
     * the life of the dispatcher.
     */
    LifecycleDispatcher(List<Component<?extends Api>> components, ActivityCallback activityCallback) {
        this.components = components;
        this.activityCallback = activityCallback;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Handlers are fetched again on every event rather than cached, so a component may return
        // a different handler, or null, between events; a null result just skips that component.
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                // There is no catch around the forwarded call, so if one handler throws,
                // components later in the list do not receive this event.
                activityLifecycle.attachBaseContext(base);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        // The two-argument overload is the application-level one and reaches ApplicationLifecycle
        // handlers; the one-argument overload further down reaches ActivityLifecycle handlers
        // instead.
        for (Component<?extends Api> component : components) {
            ApplicationLifecycle applicationLifecycle = component.getApplicationLifecycle();
            if (applicationLifecycle != null) {
                applicationLifecycle.onConfigurationChanged(application, newConfig);
            }
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // 如果设置了activity回调函数，先触发该回调函数
        if (activityCallback != null && activity != null) {
            activityCallback.accept(activity);
        }
        // Components are notified only after the callback returns, so whatever it prepares for
        // this activity is in place when handlers run; a null activity skips the callback but is
        // still passed to every handler here.
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onCreate(activity);
            }
        }
    }

    @Override
    public void onDestroy() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onDestroy();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onPause();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onRestart() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onStop();
            }
        }
    }

    @Override
    public void onTerminate(Application application) {
        for (Component<?extends Api> component : components) {
            ApplicationLifecycle applicationLifecycle = component.getApplicationLifecycle();
            if (applicationLifecycle != null) {
                applicationLifecycle.onTerminate(application);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (Component<?extends Api> component : components) {
            ActivityLifecycle activityLifecycle = component.getActivityLifecycle();
            if (activityLifecycle != null) {
                activityLifecycle.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        // Reaches ApplicationLifecycle handlers only; a component that supplies just an
        // ActivityLifecycle is skipped for this event.
        for (Component<?extends Api> component : components) {
            ApplicationLifecycle applicationLifecycle = component.getApplicationLifecycle();
            if (applicationLifecycle != null) {
                applicationLifecycle.onCreate(application);
            }
        }
    }

    /**
     * Single-method hook that receives the activity being created; the dispatcher calls it only
     * with a non-null activity and before any component handler.
     */
    interface ActivityCallback {
        void accept(Activity activity);
    }
}
