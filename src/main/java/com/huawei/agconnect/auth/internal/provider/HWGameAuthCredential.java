/*
 * Huawei game-player credential: the constructor captures the player's token, profile and signing
 * fields. Each fill call writes provider code 5 and the token, then serializes the profile
 * together with the request's own app and CP identifiers into JSON extra data. Because those
 * identifiers come from the request, the extra data is built per request rather than once.
 */
package com.huawei.agconnect.auth.internal.provider;

import com.huawei.agconnect.auth.internal.server.request.AuthBaseRequest;
import com.huawei.agconnect.auth.internal.server.request.IUserAuthRequest;
import com.huawei.agconnect.auth.internal.server.request.UserLinkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HWGameAuthCredential extends OAuth2Credential {
    private String token;

    private String playerId;

    private String displayName;

    private String imageUrl;

    private int playerLevel;

    private String timestamp;

    private String openId;

    private String unionId;

    private String accessToken;

    private String openIdSign;

    public HWGameAuthCredential(String token, String playerId, String displayName, String imageUrl, int playerLevel,
        String timestamp, boolean autoLogin, String openId, String unionId, String accessToken, String openIdSign) {
        this.token = token;
        this.playerId = playerId;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.playerLevel = playerLevel;
        this.timestamp = timestamp;
        this.autoLogin = autoLogin;
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.openIdSign = openIdSign;
    }

    /**
     * Reads appId and cpId from the target request, so the request must already carry them before
     * filling. Any JSONException yields null rather than a partial object.
     */
    private String generateExtraData(AuthBaseRequest request) {
        try {
            JSONObject authObj = new JSONObject();
            authObj.put("appId", request.getAppId());
            authObj.put("cpId", request.getCpId());
            authObj.put("ts", timestamp);
            authObj.put("playerId", playerId);
            authObj.put("playerLevel", playerLevel);
            authObj.put("displayName", displayName);
            authObj.put("imageUrl", imageUrl);
            authObj.put("openId", openId);
            authObj.put("unionId", unionId);
            authObj.put("accessToken", accessToken);
            authObj.put("openIdSign", openIdSign);
            return authObj.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void fillAuthRequest(IUserAuthRequest iUserAuthRequest) {
        iUserAuthRequest.setProvider(5);
        iUserAuthRequest.setToken(token);
        // Only AuthBaseRequest instances can supply appId and cpId. Any other IUserAuthRequest
        // gets provider and token but no extra data.
        if (iUserAuthRequest instanceof AuthBaseRequest) {
            AuthBaseRequest request = (AuthBaseRequest) iUserAuthRequest;
            iUserAuthRequest.setExtraData(generateExtraData(request));
        }

    }

    @Override
    public void fillLinkRequest(UserLinkRequest userLinkRequest) {
        userLinkRequest.setProvider(5);
        userLinkRequest.setToken(token);
        // UserLinkRequest is accepted as an AuthBaseRequest here, so no type check is needed.
        userLinkRequest.setExtraData(generateExtraData(userLinkRequest));
    }

    @Override
    public int getProvider() {
        return 5;
    }
}
