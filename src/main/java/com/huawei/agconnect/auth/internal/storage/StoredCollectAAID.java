package com.huawei.agconnect.auth.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;

/** Whether the AAID may be collected, kept in the app's preferences; on until the app turns it off. */
public class StoredCollectAAID {
    private static final StoredCollectAAID INSTANCE = new StoredCollectAAID();
    private static final String PREFS = "agconnect_auth";
    private static final String KEY = "collect_aaid";

    public static StoredCollectAAID getInstance() {
        return INSTANCE;
    }

    /** Sets the flag. */
    public void setEnabled(boolean enable) {
        prefs().edit().putBoolean(KEY, enable).apply();
    }

    /** Reads the flag. */
    public boolean isEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    private static SharedPreferences prefs() {
        return AGConnectInstance.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
