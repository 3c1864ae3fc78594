/*
 * Shared helpers of the plug-in: the app's preferences, the "ads" flag letters, the configs the
 * game stores, and the log.
 */
package app.bridge2;

import android.content.Context;
import android.content.SharedPreferences;
import ads2.GsdkLog;

import org.json.JSONObject;

public class PluginUtils {
    /** The app's default preferences, where "ads", "pa" and "ppv" are kept. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(SharedPreferences sp, String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** True when the flag letters contain flag, e.g. "BC" has "B". */
    public static boolean hasFlag(String flags, String flag) {
        return flags != null && flags.contains(flag);
    }

    public static void log(Context context, String msg) {
        GsdkLog.logDebug(msg);
    }

    public static void logError(String msg, Exception e) {
        GsdkLog.logError(msg, e);
    }

    /** The config stored under key in the preferences file name, or "" when there is none. */
    public static String readConfig(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    /** The string field key of the JSON object text, or "" when it is missing or not JSON. */
    public static String getJsonString(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            logError("getJsonString", e);
            return "";
        }
    }

    /** Decodes nothing: the value passes as given. */
    public static String decode(String s) {
        return s;
    }
}
