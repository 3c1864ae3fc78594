/*
 * Contains no members, and the private constructor prevents any instance being made.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$bool {
    private R$bool() {
    }
}
