/*
 * Turns a dp size into whole pixels by multiplying by the screen density and adding 0.5 so the int
 * cast rounds to nearest, e.g. 3 dp at density 1.5 gives 5.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
