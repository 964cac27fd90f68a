/*
 * The three lists are independent. position and list share NewsInfo, so slider and article entries
 * carry the same fields, and any list may be null.
 */
package com.ellano.zhicheng.html.net.bean;

import java.util.List;

/**
 * A homepage page: the slider entries (position), the category grid (category) and the articles
 * (list).
 */
public class HomepageInfo {

    private List<NewsInfo> position;
    private List<CategoryInfo> category;
    private List<NewsInfo> list;

    public List<NewsInfo> getPosition() {
        return position;
    }

    public List<CategoryInfo> getCategory() {
        return category;
    }

    public List<NewsInfo> getList() {
        return list;
    }
}
