/*
 * Has no fields or methods; its private constructor blocks instantiation entirely.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$attr {
    private R$attr() {
    }
}
