/*
 * Resolves the avatar file path once, when the class loads, inside the app's external files
 * directory, or its internal files directory when external storage gives none.
 */
package com.ellano.zhicheng.html.core.tools;

import android.content.Context;

import com.ellano.zhicheng.html.FinanceApplication;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {

    /**
     * 头像文件：拍照写到这里，裁剪后的头像也存到这里再上传
     */
    public static final String AvatarPath = new File(appDir(), "avatar.png").getAbsolutePath();

    /**
     * AvatarPath is computed in the static initializer, so FinanceApplication.getContext() must
     * already return a context when this class is first touched.
     */
    private static File appDir() {
        Context context = FinanceApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
