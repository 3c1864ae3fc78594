package com.huawei.agconnect;

/** The app's settings from assets/agconnect-services.json, looked up by path ("/client/app_id"). */
public interface AGConnectOptions {
    /** The value at the path, or null when there is none. */
    String getString(String path);

    /** The value at the path, or def when there is none. */
    String getString(String path, String def);
}
