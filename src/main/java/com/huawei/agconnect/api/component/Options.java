package com.huawei.agconnect.api.component;

/** The app's options with in-memory overrides and channel params. */
public interface Options {
    /** The value of the channel param with this id, or null. */
    String getParamValueById(String paramId);

    /** The value set by setOption, else the one in agconnect-services.json. */
    String getString(String key);

    void setOption(String key, String value);
}
