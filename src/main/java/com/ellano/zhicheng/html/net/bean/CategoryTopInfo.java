/*
 * Nothing here defaults the lists to empty, so either may be null and callers check before
 * iterating.
 */
package com.ellano.zhicheng.html.net.bean;

import java.util.List;

/**
 * A page of a category's articles (list) with the category tabs (list_menu).
 */
public class CategoryTopInfo {

    private List<NewsInfo> list;
    private List<CategoryInfo> list_menu;

    public List<NewsInfo> getList() {
        return list;
    }

    public List<CategoryInfo> getList_menu() {
        return list_menu;
    }
}
