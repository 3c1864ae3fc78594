/*
 * Declares no members, and the private constructor forbids creating any instance.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$id {
    private R$id() {
    }
}
