/*
 * No members here, and the private constructor blocks any instantiation.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$style {
    private R$style() {
    }
}
