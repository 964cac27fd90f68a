/*
 * Reads app facts from the package manager and checks phone number strings; every method is static
 * and needs no setup.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.regex.Pattern;

/**
 * 应用信息辅助类
 */
public class AppUtils {
    /** 渠道名在清单 meta-data 中的键 */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * Matches exactly eleven digits with a leading 1 and a second digit from 3 to 9; a string
     * starting 12, or one with spaces, fails.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 读取清单中的渠道名，没有配置时返回 null
     */
    public static String getmChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get(CHANNEL_KEY);
                // A value of any stored type, such as a number, comes back in its string form.
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when there is no metadata or the package lookup fails; both cases give null.
        return null;
    }

    /**
     * 当前安装的版本号 (versionCode)
     */
    public static int getAppVersion(Context context) {
        return PackageUtils.getAppVersionCode(context);
    }

    /**
     * 是否为 11 位手机号
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }
}
