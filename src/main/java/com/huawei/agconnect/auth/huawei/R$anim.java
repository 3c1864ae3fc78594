/*
 * Declares no members; the private constructor stops anyone creating an instance.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$anim {
    private R$anim() {
    }
}
