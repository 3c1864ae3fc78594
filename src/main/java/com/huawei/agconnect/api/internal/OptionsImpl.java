/*
 * Answers configuration lookups by putting in-memory overrides in front of a base options object,
 * and parses a JSON list of channel parameters once, at construction, into an id-to-value map.
 */
package com.huawei.agconnect.api.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.api.component.Options;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OptionsImpl implements Options {
    private final Map<String, String> overrideOptions;
    private final AGConnectOptions connectOptions;
    // 当前应用的渠道参数
    private final Map<String, String> channelParams;

    OptionsImpl(Context context) {
        // Must be assigned before loadChannelParams runs, because that method reads the channel
        // JSON from this object.
        connectOptions = new AGConnectOptionsBuilder().build(context);
        overrideOptions = new HashMap<>();
        channelParams = loadChannelParams();
    }

    private Map<String, String> loadChannelParams() {
        Map<String, String> options = new HashMap<>();
        try {
            // With the empty default or any text that is not a JSON array, the constructor throws,
            // the catch logs, and an empty map is returned; the loop uses non-throwing opt
            // accessors.
            JSONArray channelParams = new JSONArray(connectOptions.getString("/channel/params", ""));
            for (int i = 0; i < channelParams.length(); i++) {
                JSONObject paramObject = channelParams.optJSONObject(i);
                if (paramObject != null) {
                    String key = paramObject.optString("templateParamId");
                    String value = paramObject.optString("value");
                    // Entries that are not objects, or that lack an id or a value, are skipped; a
                    // repeated id keeps the last value read.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                        continue;
                    }
                    options.put(key, value);
                }
            }
        } catch (JSONException e) {
            Log.e("OptionsImpl", "channel params json format fail");
        }
        return options;
    }

    @Override
    public String getParamValueById(String paramId) {
        // 通过渠道参数id获取渠道参数值
        return channelParams.get(paramId);
    }

    @Override
    public String getString(String key) {
        // 优先返回通过setOption设置的值
        String s = overrideOptions.get(key);
        // setOption(key, null) stores null, which this check treats as absent, so the base value
        // is returned again.
        if (s != null) {
            return s;
        }
        return connectOptions.getString(key);
    }

    @Override
    public void setOption(String key, String value) {
        overrideOptions.put(key, value);
    }
}
