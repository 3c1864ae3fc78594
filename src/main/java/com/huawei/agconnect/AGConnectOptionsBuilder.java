/*
 * Reads the bundled JSON settings file from the app's assets into one JSONObject and wraps it in
 * an options object that answers slash-separated path lookups. The file is read once per build
 * call, and the returned object keeps that parsed tree without reading the file again. A read or
 * parse failure is logged and replaced by an empty object, so lookups fall back to their defaults
 * instead of throwing.
 */
package com.huawei.agconnect;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Builds the options from the app's assets/agconnect-services.json. */
public class AGConnectOptionsBuilder {
    private static final String FILE = "agconnect-services.json";

    /** Reads the file; when it is missing or not JSON, every lookup gives its default. */
    public AGConnectOptions build(Context context) {
        JSONObject root;
        // Try-with-resources closes the asset stream whether reading succeeds or throws.
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Each pass copies only the n bytes read, so a short final chunk is handled.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The text is decoded only after all bytes are gathered, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays whole.
            root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("AGConnectOptions", "cannot read " + FILE + ": " + e);
            root = new JSONObject();
        }
        return new JsonOptions(root);
    }

    private static final class JsonOptions implements AGConnectOptions {
        private final JSONObject root;

        JsonOptions(JSONObject root) {
            this.root = root;
        }

        @Override
        public String getString(String path) {
            return getString(path, null);
        }

        /** Walks the path's names from the root; an object or array value comes back as JSON text. */
        @Override
        public String getString(String path, String def) {
            Object value = root;
            // For example, "/client/app_id" splits into "", "client" and "app_id"; the empty piece
            // is skipped, so the lookup is root.opt("client") and then opt("app_id").
            for (String name : path.split("/")) {
                if (name.isEmpty()) {
                    continue;
                }
                // A string or array met before the last name cannot be walked further.
                if (!(value instanceof JSONObject)) {
                    return def;
                }
                value = ((JSONObject) value).opt(name);
            }
            // The value is still root when every name was empty, as for "" or "/", so the whole
            // file is never returned.
            if (value == null || value == JSONObject.NULL || value == root) {
                return def;
            }
            return value.toString();
        }
    }
}
