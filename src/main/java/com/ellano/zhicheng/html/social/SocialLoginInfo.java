/*
 * Built in two steps. The constructor takes the authorisation map and the platform and fixes
 * openId, token and expiresIn; setPlatformInfo later fills name and avatar from the profile map.
 * Until that call, name and avatar are null. Any key missing from either map leaves its field
 * null, since Map.get returns null.
 */
package com.ellano.zhicheng.html.social;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * What a QQ or WeChat sign-in gives the app's own login (ApiService.platformLogin): the
 * authorisation data ("openid", "access_token", "expires_in") and the profile ("name",
 * "iconurl").
 */
public class SocialLoginInfo {

    private final SHARE_MEDIA platform;
    private final String openId;
    private final String token;
    private final String expiresIn;
    private String name;
    private String avatar;

    public SocialLoginInfo(Map<String, String> authData, SHARE_MEDIA platform) {
        this.platform = platform;
        this.openId = authData.get("openid");
        this.token = authData.get("access_token");
        // expires_in is kept as the text the platform gave and is not parsed into a number.
        this.expiresIn = authData.get("expires_in");
    }

    /**
     * Takes the name and avatar from the platform's profile data.
     */
    public void setPlatformInfo(Map<String, String> platformData) {
        this.name = platformData.get("name");
        this.avatar = platformData.get("iconurl");
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
