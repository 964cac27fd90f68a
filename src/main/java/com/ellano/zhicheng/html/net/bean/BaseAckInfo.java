/*
 * Read-only: code and msg have no setters and are filled by reflection.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * Plain acknowledgement: code 0 means done.
 */
public class BaseAckInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
