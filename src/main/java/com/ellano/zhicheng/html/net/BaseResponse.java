/*
 * With no setters or constructor, the fields are set by reflection while parsing, and data stays
 * an unparsed JsonElement for the caller to convert.
 */
package com.ellano.zhicheng.html.net;

import com.google.gson.JsonElement;

/**
 * The frame of every answer: ret 200 means success and data holds the payload; otherwise msg says
 * what went wrong.
 */
public class BaseResponse {

    private int ret;
    private String msg;
    private JsonElement data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
