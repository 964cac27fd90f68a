/*
 * Carries the code and msg acknowledgement with the follow state, so one answer both confirms the
 * call and reports isfocus and focus.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * Follow state of a live room: isfocus 1 when the user follows it, focus the number of followers.
 */
public class FocuInfo {

    private int code;
    private String msg;
    private int isfocus;
    private int focus;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsfocus() {
        return isfocus;
    }

    public int getFocus() {
        return focus;
    }
}
