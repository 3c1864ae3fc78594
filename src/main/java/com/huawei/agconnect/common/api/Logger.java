/*
 * Sends debug messages straight to Android's log under the caller's tag.
 */
package com.huawei.agconnect.common.api;

import android.util.Log;

/** The AGConnect libraries' log. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
