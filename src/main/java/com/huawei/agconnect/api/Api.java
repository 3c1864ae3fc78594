package com.huawei.agconnect.api;

/** Marks an interface that components serve and AGConnectApi hands out. */
public interface Api {
}
