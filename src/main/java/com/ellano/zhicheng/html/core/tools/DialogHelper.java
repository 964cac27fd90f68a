/*
 * Builds three dialogs: the update download dialog, an unshown progress dialog for login, and an
 * avatar chooser. The chooser starts the camera or the gallery with the caller's request codes, so
 * the result comes back to that activity's onActivityResult with cameraCode or galleryCode.
 */
package com.ellano.zhicheng.html.core.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ellano.zhicheng.html.core.view.dialog.DownloadDialog;

import java.io.File;

/**
 * 对话框辅助类
 */
public class DialogHelper {

    /**
     * 升级下载对话框，关闭时回调 dismissListener
     */
    public static void showDownload(Context context, String url, DialogInterface.OnDismissListener dismissListener) {
        DownloadDialog dialog = new DownloadDialog(context, url);
        // The listener is attached before show, so every way the dialog closes is reported.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * 登录中的等待框，由调用者显示和关闭
     */
    public static Dialog login_LoadingDialog(Context context, String message) {
        // Returned without being shown; the caller shows it and dismisses it once login ends.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // This only stops taps outside from closing it; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 更换头像：拍照 (照片写到 FileUtils.AvatarPath，结果码 cameraCode) 或从图库选择 (结果码 galleryCode)
     */
    public static void changeHeaderDialog(final Activity activity, final int cameraCode, final int galleryCode) {
        new AlertDialog.Builder(activity)
                .setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 is the camera, any other
                        // value the gallery.
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the photo into the AvatarPath file, so the caller
                            // reads the picture from that path.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.AvatarPath)));
                            activity.startActivityForResult(intent, cameraCode);
                        } else {
                            // The picked image comes back in the result intent's data.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, galleryCode);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
