/*
 * Shows short toasts with the application context saved by init. init must run before the first
 * showToast.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示，使用 init 传入的应用上下文
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context rather than the context passed in, so no activity is held.
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
