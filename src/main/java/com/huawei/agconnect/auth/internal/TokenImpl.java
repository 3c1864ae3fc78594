/*
 * Holds one token string, its timing values and an optional state, and serves as Token,
 * TokenSnapshot and TokenResult at once; getTokenString() and getToken() return the same string.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public class TokenImpl implements Token, TokenSnapshot, TokenResult {
    private String token;

    private long issueTime;

    private long expirePeriod;

    private long refreshTime;

    private TokenSnapshot.State state;

    public TokenImpl(long expirePeriod, long issueTime, long refreshTime, String token) {
        this.expirePeriod = expirePeriod;
        this.issueTime = issueTime;
        this.refreshTime = refreshTime;
        this.token = token;
    }

    /**
     * Sets all three times to 0 and records the state; the other constructor leaves state null.
     */
    public TokenImpl(State state, String token) {
        this(0, 0, 0, token);
        this.state = state;
    }

    @Override
    public String getTokenString() {
        return token;
    }

    @Override
    public long getExpirePeriod() {
        return expirePeriod;
    }

    @Override
    public String getToken() {
        return token;
    }
}
