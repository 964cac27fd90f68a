/*
 * Immutable message that carries which news item was opened and where it sat in the list.
 */
package com.ellano.zhicheng.html.event;

/**
 * 新闻被打开 (已读) 事件：id 为新闻 id，position 为它在列表中的位置
 */
public class NewsSelectedEvent {
    public final int id;

    public final int position;

    public NewsSelectedEvent(int id, int position) {
        this.id = id;
        this.position = position;
    }
}
