/*
 * Reuses UserInfo.Info for its payload, so the new avatar arrives in the same shape as a user
 * profile.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * Answer of the avatar upload: code 0 means done, info.avatar is the new image's URL.
 */
public class AvatarInfo {

    private int code;
    private String msg;
    private UserInfo.Info info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfo.Info getInfo() {
        return info;
    }
}
