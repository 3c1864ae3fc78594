/*
 * Describes a verify-code request, giving the action, the language and the resend interval, built
 * through its Builder and read by getters. The builder starts from ACTION_REGISTER_LOGIN and an
 * interval of 0, so a caller that sets only the language still gets a complete object.
 * OnVerifyCodeCallBack reports the outcome as the server's two interval strings or as an
 * exception.
 */
package com.huawei.agconnect.auth;

/** What a verify code is asked for, in which language, and how often it may be sent. */
public class VerifyCodeSettings {
    public static final int ACTION_REGISTER_LOGIN = 1001;

    private final int action;
    private final String lang;
    private final int sendInterval;

    private VerifyCodeSettings(int action, String lang, int sendInterval) {
        this.action = action;
        this.lang = lang;
        this.sendInterval = sendInterval;
    }

    public int getAction() {
        return action;
    }

    public String getLang() {
        return lang;
    }

    /** Seconds between two sends; 0 leaves the server's default. */
    public int getSendInterval() {
        return sendInterval;
    }

    public interface OnVerifyCodeCallBack {
        void onVerifySuccess(String shortestInterval, String validityPeriod);

        void onVerifyFailure(Exception e);
    }

    public static class Builder {
        private int action = ACTION_REGISTER_LOGIN;
        private String lang;
        /**
         * This is zero unless it is set, which getSendInterval treats as the server's default.
         */
        private int sendInterval;

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder sendInterval(int sendInterval) {
            this.sendInterval = sendInterval;
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings(action, lang, sendInterval);
        }
    }
}
