/*
 * A request for a verify code, posted to /verifycode. The caller sets an e-mail or a phone, along
 * with the action and the language.
 */
package com.huawei.agconnect.auth.internal.server.request;

/** Asks for a verify code sent to an e-mail address or a phone. */
public class VerifyCodeRequest extends AuthBaseRequest {
    private String email;

    private String phone;

    private int action;

    private String lang;

    /**
     * Defaults to 30, so when setSendInterval is never called the request still sends 30 rather
     * than 0.
     */
    private int sendInterval = 30;

    public VerifyCodeRequest() {
        super("/verifycode", null);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
    }
}
