/*
 * Holds one subscribed room: its uid, room text, head and score_grade. All four are read-only
 * after parsing, since the class has no setters.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * A room the user subscribes to.
 */
public class SubscribeInfo {

    private int uid;
    private String room;
    private String head;
    private String score_grade;

    public int getUid() {
        return uid;
    }

    public String getRoom() {
        return room;
    }

    public String getHead() {
        return head;
    }

    public String getScore_grade() {
        return score_grade;
    }
}
