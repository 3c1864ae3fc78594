/*
 * The answer to a verify-code request, with the resend interval and the validity period kept as
 * strings.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class VerifyCodeResponse extends BaseResponse {
    private String shortestInterval;

    private String validityPeriod;

    public String getShortestInterval() {
        return shortestInterval;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
