/*
 * Prepares the ad config for a named slot before an ad is shown. initAds takes a cached AdConfig
 * and, only while its status is IDLE, runs loadConfigAndInit. loadConfigAndInit checks the stored
 * "ads" flags, loads the platform's entry from the decoded "union" config, and gives secondary
 * processes their own WebView directory. parseSlotConfig replaces the shared static slot names, so
 * it must run before initAds is called with them.
 */
package ads2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import ads.AdConfig;
import ads.AdConfigCache;
import ads.AdStatus;

import app.bridge2.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 初始化广告SDK
 */
public class AdsManager {
    /**
     * Slot names handed to initAds; all start as "csj" until parseSlotConfig replaces them.
     */
    public static String splashSlot = "csj";
    public static String bannerSlot = "csj";
    public static String interstitialSlot = "csj";
    public static String rewardSlot = "csj";

    private static String policyVersion = "";
    /**
     * Returns null when context is null or when no running process has this pid.
     */
    private static String getCurrentProcessName(Context context) {
        if (context != null) {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid)
                    return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Each path ends in one callback.onResult call. Only a gdt or csj config with an appId
     * completes setup: it is marked SUCCESS and reported true; every other path reports false.
     */
    private static void loadConfigAndInit(final AdConfig config, Context context, final AdCallback callback) {
        SharedPreferences sp = PluginUtils.getPreferences(context);

        policyVersion = PluginUtils.getString(sp, "ppv", "");

        final String ads = PluginUtils.getString(sp, "ads", "");
        // An empty "ads" preference, or one with flag "M", exits before any config is read.
        if (ads.isEmpty() || PluginUtils.hasFlag(ads, "M")) {
            PluginUtils.log(context, "ads mute.");
            callback.onResult(config, false);
            return;
        }

        String union = PluginUtils.readConfig(context, "config", "union");
        if (union.isEmpty()) {
            PluginUtils.log(context, "config union empty!");
        } else {
            union = PluginUtils.getJsonString(union, "str");
            if (union.isEmpty()) {
                PluginUtils.log(context, "union str empty!");
            } else {
                // A JSON failure is only printed, and setup still continues after it.
                try {
                    union = PluginUtils.decode(union);
                    JSONObject jb = (JSONObject) new JSONTokener(union).nextValue();
                    // Only the entry named by config.adsName is loaded, so a "gdt" platform reads
                    // jb["gdt"].
                    if (jb.has(config.adsName)) {
                        config.applyJson(jb.getJSONObject(config.adsName));
                        PluginUtils.log(context, config.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // From Android P a WebView data directory can't be shared across processes, so any process
        // whose name differs from the package name gets a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            String packageName = context.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        PluginUtils.log(context, "ads curr:" + config.adsName);
        if (config.isAdsName("gdt")) {
            config.status = AdStatus.SUCCESS;
            callback.onResult(config, true);
        } else if (config.isAdsName("csj")) {
            config.status = AdStatus.SUCCESS;
            callback.onResult(config, true);
        } else {
            callback.onResult(config, false);
        }
    }

    /**
     * A null cached config yields (null, false). Other non-IDLE configs report completion only for
     * SUCCESS, without reloading.
     */
    public static void initAds(final Context context, final AdCallback callback, String slot) {
        final AdConfig config = AdConfigCache.getConfig(context, slot);
        if (config == null) {
            callback.onResult(null, false);
            return;
        }

        if (config.status == AdStatus.IDLE) {
            loadConfigAndInit(config, context, new AdCallback() {
                @Override
                public void onResult(AdConfig config, boolean isCompleted) {
                    callback.onResult(config, isCompleted);
                }
            });
        } else {
            callback.onResult(config, config.status == AdStatus.SUCCESS);
        }
    }

    /**
     * Absent keys keep the current names, so {"ad":{"b":"gdt"}} changes only bannerSlot. On a
     * JSONException, names already set before it stay.
     */
    public static void parseSlotConfig(String json) {
        try {
            JSONObject jb = (JSONObject) new JSONTokener(json).nextValue();
            if (jb == null) {
                return;
            }

            if (jb.has("ad")) {
                jb = jb.getJSONObject("ad");

                if (jb.has("s")) {
                    splashSlot = jb.getString("s");
                }
                if (jb.has("b")) {
                    bannerSlot = jb.getString("b");
                }
                if (jb.has("i")) {
                    interstitialSlot = jb.getString("i");
                }
                if (jb.has("r")) {
                    rewardSlot = jb.getString("r");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
