/*
 * Empty holder class; a private constructor keeps it from being instantiated.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$color {
    private R$color() {
    }
}
