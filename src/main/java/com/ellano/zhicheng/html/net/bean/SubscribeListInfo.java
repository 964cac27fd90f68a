/*
 * Carries one answer's SubscribeInfo list; getList returns the stored list itself.
 */
package com.ellano.zhicheng.html.net.bean;

import java.util.List;

public class SubscribeListInfo {

    private List<SubscribeInfo> list;

    public List<SubscribeInfo> getList() {
        return list;
    }
}
