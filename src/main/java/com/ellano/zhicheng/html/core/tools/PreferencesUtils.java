/*
 * Keeps everything in one private SharedPreferences file. UserInfo and the search history are
 * stored as Gson JSON strings under fixed keys. Plain booleans and strings go under keys the
 * caller chooses. Writes use apply, so a later read in the same process sees the new value at once
 * while the disk write finishes in the background.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellano.zhicheng.html.net.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存：用户信息、开关、字符串、搜索历史
 */
public class PreferencesUtils {
    /**
     * Changing this name makes all saved values unreachable.
     */
    private static final String PREFERENCE_NAME = "zhicheng";

    /**
     * These keys share one namespace with the caller keys of getString and putString, so putString
     * with user_info would replace the saved user.
     */
    private static final String KEY_USER_INFO = "user_info";

    /**
     * Holds the whole history list as one JSON array string.
     */
    private static final String KEY_SEARCH_HISTORY = "search_history";

    private static final Gson GSON = new Gson();

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存的用户信息，从未保存时返回 null
     */
    public static UserInfo getUserInfo(Context context) {
        String json = getPreferences(context).getString(KEY_USER_INFO, null);
        // Gson fills UserInfo from the stored JSON by field name.
        return json == null ? null : GSON.fromJson(json, UserInfo.class);
    }

    public static void putUserInfo(Context context, UserInfo userInfo) {
        // Passing null stores the text null, which getUserInfo then reads back as null.
        getPreferences(context).edit().putString(KEY_USER_INFO, GSON.toJson(userInfo)).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存时返回 null
     */
    public static String getString(Context context, String key) {
        // The null default lets callers tell a missing value from an empty string.
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 搜索历史，没有时为空列表
     */
    public static List<String> getSearchHistory(Context context) {
        String json = getPreferences(context).getString(KEY_SEARCH_HISTORY, null);
        if (json == null) {
            // A new mutable list each time, so the caller can add to it and pass it to
            // putSearchHistory.
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, which Gson
        // needs to build a list of strings.
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * 整个历史列表覆盖保存
     */
    public static void putSearchHistory(Context context, List<String> history) {
        // Replaces the stored list wholesale; order and length are up to the caller.
        getPreferences(context).edit().putString(KEY_SEARCH_HISTORY, GSON.toJson(history)).apply();
    }

    public static void cleanSearchHistory(Context context) {
        // Removing the key makes the next getSearchHistory return an empty list.
        getPreferences(context).edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
