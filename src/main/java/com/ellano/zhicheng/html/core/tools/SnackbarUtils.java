package com.ellano.zhicheng.html.core.tools;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar 提示
 */
public final class SnackbarUtils {
    private SnackbarUtils() {
        throw new AssertionError();
    }

    /**
     * 显示Snackbar
     * 可设置 View.OnClickListener，如果没有就传入 null。
     *
     * @param activity 上下文
     * @param message  显示消息
     * @param length   显示时长 true 表示 长时间显示，否则 短时间显示。
     */
    public static void showSnackbar(Activity activity, String message, boolean length, View.OnClickListener onClickListener) {
        if (activity != null) {
            // Anchors the Snackbar to the activity's content view. A null activity shows nothing.
            View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(view, message, length ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
            // The action label is always this fixed text, whatever listener the caller passes.
            if (onClickListener != null) snackbar.setAction("修改手机号", onClickListener);
            snackbar.show();
        }
    }
}
