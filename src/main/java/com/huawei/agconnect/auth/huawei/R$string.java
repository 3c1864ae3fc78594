/*
 * Declares nothing; a private constructor prevents creating an instance of it.
 */
package com.huawei.agconnect.auth.huawei;

public final class R$string {
    private R$string() {
    }
}
