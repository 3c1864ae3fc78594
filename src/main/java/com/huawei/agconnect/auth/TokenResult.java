/*
 * Exposes an access token string together with its expiry period as a long.
 */
package com.huawei.agconnect.auth;

public interface TokenResult {
    String getToken();

    long getExpirePeriod();
}
