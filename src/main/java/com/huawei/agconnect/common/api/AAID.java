/*
 * Gives the app a lasting anonymous id: the first getId call makes a random UUID and saves it in
 * private preferences, and later calls read the saved value back.
 */
package com.huawei.agconnect.common.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;

import java.util.UUID;

/** The app's anonymous id: made once and kept in the app's preferences. */
public enum AAID {
    INSTANCE;

    private static final String PREFS = "agconnect_aaid";
    private static final String KEY = "aaid";

    /**
     * Synchronized so two first calls at once cannot each make and save a different id.
     */
    public synchronized String getId() {
        SharedPreferences prefs = AGConnectInstance.getInstance().getContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
