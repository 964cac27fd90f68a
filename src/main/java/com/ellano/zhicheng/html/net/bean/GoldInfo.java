/*
 * The count sits two levels deep, so reading it means getList().getNum(), and list may be null.
 */
package com.ellano.zhicheng.html.net.bean;

/**
 * Gold balance of the user: list.num.
 */
public class GoldInfo {

    private ListData list;

    public ListData getList() {
        return list;
    }

    public static class ListData {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
