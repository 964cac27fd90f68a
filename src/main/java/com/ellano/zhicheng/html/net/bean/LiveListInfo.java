/*
 * Carries one answer's LiveDataInfo list; getList returns the stored list itself, not a copy.
 */
package com.ellano.zhicheng.html.net.bean;

import java.util.List;

/**
 * A page of live rooms, or the rooms the user follows.
 */
public class LiveListInfo {

    private List<LiveDataInfo> list;

    public List<LiveDataInfo> getList() {
        return list;
    }
}
