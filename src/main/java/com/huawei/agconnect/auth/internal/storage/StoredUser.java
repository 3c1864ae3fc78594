/*
 * Persists one instance's signed-in user as a JSON string in a preferences file and also keeps it
 * in memory. The constructor loads whatever was saved. updateUser replaces the in-memory user and
 * writes it, and setUser does the same and then notifies ListenerManager with the new state and
 * access token.
 */
package com.huawei.agconnect.auth.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user of an instance, kept in the app's preferences so that it survives a restart. */
public class StoredUser {
    private static final String KEY = "user";

    private final SharedPreferences prefs;

    private AGConnectDefaultUser user;

    public StoredUser(AGConnectInstance instance) {
        prefs = instance.getContext().getSharedPreferences("agconnect_auth_user_" + instance.getIdentifier(),
            Context.MODE_PRIVATE);
        // A missing or unreadable entry leaves the user null, which means signed out.
        user = load();
    }

    /** The current user, or null. */
    public synchronized AGConnectDefaultUser getUser() {
        return user;
    }

    /** Keeps a changed user without telling the token listeners. */
    public synchronized void updateUser(AGConnectDefaultUser user) {
        this.user = user;
        save();
    }

    /** Keeps the user (null when signed out) and tells the token listeners of the state. */
    public void setUser(AGConnectDefaultUser user, TokenSnapshot.State state) {
        // The lock is held only while storing. Listeners are called after it is released, with a
        // null token when the user is null.
        updateUser(user);
        ListenerManager.getInstance()
            .notifyListeners(new TokenImpl(state, user == null ? null : user.getAccessToken()));
    }

    private void save() {
        // Signing out removes the key, so a later load returns null rather than an empty user.
        if (user == null) {
            prefs.edit().remove(KEY).apply();
            return;
        }
        try {
            // The int password flag is stored as a boolean, and load turns it back through
            // setPasswordSetted; putOpt leaves out a null e-mail, phone or token.
            JSONObject json = new JSONObject().put("uid", user.getUid()).putOpt("email", user.getEmail())
                .putOpt("phone", user.getPhone()).put("anonymous", user.isAnonymous())
                .put("providerId", user.getProviderId()).put("passwordSetted", user.getPasswordSetted() == 1)
                .putOpt("accessToken", user.getAccessToken()).putOpt("refreshToken", user.getRefreshToken());
            if (user.getProviders() != null) {
                json.put("providers", new JSONArray(user.getProviders()));
            }
            prefs.edit().putString(KEY, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private AGConnectDefaultUser load() {
        String text = prefs.getString(KEY, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            List<Integer> providers = null;
            JSONArray array = json.optJSONArray("providers");
            if (array != null) {
                providers = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    providers.add(array.getInt(i));
                }
            }
            // optString with a null default keeps absent strings null. anonymous, providerId and
            // passwordSetted use strict getters, so an entry missing any of them throws, and load
            // returns null.
            AGConnectDefaultUser stored = new AGConnectDefaultUser.Builder().setUid(json.optString("uid", null))
                .setEmail(json.optString("email", null)).setPhone(json.optString("phone", null))
                .setAnonymous(json.getBoolean("anonymous")).setProviderId(json.getInt("providerId"))
                .setAccessToken(json.optString("accessToken", null))
                .setRefreshToken(json.optString("refreshToken", null))
                .setProviders(providers).build();
            stored.setPasswordSetted(json.getBoolean("passwordSetted"));
            return stored;
        } catch (JSONException e) {
            // A corrupt entry is not deleted here; it stays until the next save overwrites or
            // removes it.
            return null;
        }
    }
}
