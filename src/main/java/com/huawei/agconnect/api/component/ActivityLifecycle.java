/*
 * Declares one callback per activity event so that a single object can receive all of them;
 * AGConnectApiImpl hands out its dispatcher as this type, and the platform bridge calls onCreate,
 * onResume, onPause, onDestroy and onActivityResult on it.
 */
package com.huawei.agconnect.api.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/** Receives the app's activity events. */
public interface ActivityLifecycle {
    void attachBaseContext(Context base);

    void onCreate(Activity activity);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
