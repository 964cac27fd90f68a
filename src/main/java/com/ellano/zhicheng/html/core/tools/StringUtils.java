/*
 * Formats a byte count with one decimal and a G, M or K suffix, or as the plain number below 1024.
 */
package com.ellano.zhicheng.html.core.tools;

import java.util.Locale;

/**
 * 字符串辅助类
 */
public class StringUtils {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * 字节数转为不带 B 的大小，如 1536 -> 1.5K，3145728 -> 3.0M
     */
    public static String convertStorageNoB(long size) {
        // Checked from the largest unit down, so 3145728 reaches the MB branch and gives 3.0M,
        // while 512 falls through to 512.
        if (size >= GB) {
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            return String.format(Locale.US, "%.1fG", (float) size / GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1fM", (float) size / MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1fK", (float) size / KB);
        }
        return String.valueOf(size);
    }
}
