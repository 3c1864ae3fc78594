/*
 * Has no members; the private constructor keeps instances from being created.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$layout {
    private R$layout() {
    }
}
