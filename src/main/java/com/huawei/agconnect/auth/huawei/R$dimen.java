/*
 * No members are declared; instantiation is blocked by the private constructor.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$dimen {
    private R$dimen() {
    }
}
