package com.huawei.agconnect.auth;

/** How soon a code may be asked again and how long it stays valid, in seconds. */
public class VerifyCodeResult {
    private final String shortestInterval;
    private final String validityPeriod;

    public VerifyCodeResult(String shortestInterval, String validityPeriod) {
        this.shortestInterval = shortestInterval;
        this.validityPeriod = validityPeriod;
    }

    public String getShortestInterval() {
        return shortestInterval;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
