/*
 * Keeps news items in a private SharedPreferences file as one JSON string per item, keyed by the
 * item's id as text. Saving an item whose id is already present replaces the earlier entry. init
 * must run before either save, because both write through the static sPreferences.
 */
package com.ellano.zhicheng.html.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * 新闻缓存：列表接口返回的和打开过的新闻，按 id 以 JSON 存在本地
 */
public class ListCacheHelper {
    private static final String CACHE_NAME = "news_cache";

    private static final Gson GSON = new Gson();

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(NewsInfo newsInfo) {
        // For example, an item with id 42 is stored under the key "42" and overwrites any entry
        // already saved under that key.
        sPreferences.edit().putString(String.valueOf(newsInfo.getId()), GSON.toJson(newsInfo)).apply();
    }

    /**
     * 接口可能返回空列表或 null，此时什么也不存
     */
    public static void save(List<NewsInfo> list) {
        if (list == null) {
            return;
        }
        // One editor collects every item in the list, so the whole list is written by a single
        // apply instead of one write per item.
        SharedPreferences.Editor editor = sPreferences.edit();
        for (NewsInfo newsInfo : list) {
            editor.putString(String.valueOf(newsInfo.getId()), GSON.toJson(newsInfo));
        }
        editor.apply();
    }
}
