/*
 * Serves both as a parsed answer and as the stored signed-in user. code and msg report the
 * outcome, and Info carries the id, token and profile. login is the one top-level field with a
 * setter; BackendTest.login sets it to true before storing the user with PreferencesUtils.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * Answer of the login and user services, also kept on the device as the signed-in user.
 * code 0 means done; msg is the server's message. login is set on the device after a login.
 */
public class UserInfo {

    private int code;
    private String msg;
    private Info info;
    /**
     * Plain boolean, so false until setLogin(true) is called.
     */
    private boolean login;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Info getInfo() {
        return info;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public static class Info {
        private int user_id;
        private String token;
        private String nickname;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Nickname and avatar have setters so the stored copy can take profile edits. user_id and
         * token keep the values they were parsed with.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
