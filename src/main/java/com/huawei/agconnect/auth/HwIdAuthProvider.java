/*
 * Wraps a Huawei ID access token in a credential that sign-in and link requests can carry.
 */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.provider.HwIdAuthCredential;

/** Makes Huawei ID credentials. */
public class HwIdAuthProvider {
    public static AGConnectAuthCredential credentialWithToken(String accessToken) {
        return new HwIdAuthCredential(accessToken);
    }
}
