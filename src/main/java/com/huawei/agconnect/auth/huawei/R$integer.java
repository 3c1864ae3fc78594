/*
 * Empty class whose private constructor stops it from ever being instantiated.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$integer {
    private R$integer() {
    }
}
