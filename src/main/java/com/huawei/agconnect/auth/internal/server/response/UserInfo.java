/*
 * Holds a user's record, filled from the server's JSON by field name. passwordSetted is an int,
 * and AGConnectDefaultUser reads 1 as meaning a password is set.
 */
package com.huawei.agconnect.auth.internal.server.response;

/** The server's record of a user. */
public class UserInfo {
    private String uid;

    private String email;

    private String phone;

    private int passwordSetted;

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getPasswordSetted() {
        return passwordSetted;
    }
}
