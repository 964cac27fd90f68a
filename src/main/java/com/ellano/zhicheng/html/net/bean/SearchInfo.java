/*
 * Carries one answer's list of NewsInfo results; getList returns the stored list itself.
 */
package com.ellano.zhicheng.html.net.bean;

import java.util.List;

/**
 * A page of search results.
 */
public class SearchInfo {

    private List<NewsInfo> list;

    public List<NewsInfo> getList() {
        return list;
    }
}
