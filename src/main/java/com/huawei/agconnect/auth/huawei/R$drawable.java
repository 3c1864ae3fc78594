/*
 * Holds nothing; its private constructor means no instance can be created.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$drawable {
    private R$drawable() {
    }
}
