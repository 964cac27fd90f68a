/*
 * Shows a dialog that, when its upgrade tag is tapped, hands mUrl and the fixed name "zzcj.apk" to
 * d_2.a together with a c_2 listener, then updates the progress bar and the size texts from the
 * FileInfo passed to that listener's callbacks. ButterKnife fills the view fields in onCreateView,
 * and the tag listeners attached in setUiBeforShow read those fields, so binding has to happen
 * first. onStop, onCancel and onError show a toast and onComplete calls
 * PackageUtils.installNormal; all four then dismiss the dialog.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dl7.downloaderlib.c_2;
import com.dl7.downloaderlib.d_2;
import com.dl7.downloaderlib.entity.FileInfo;
import com.dl7.tag.TagView;
import com.flyco.dialog.d.a.a;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.PackageUtils;
import com.ellano.zhicheng.html.core.tools.StringUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;

public class DownloadDialog extends a<DownloadDialog> {
    @BindView(R.id.pb_download)
    NumberProgressBar mPbDownload;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_load_size)
    TextView mTvLoadSize;
    @BindView(R.id.tv_total_size)
    TextView mTvTotalSize;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.do_upgrade)
    TagView mDoUpgrade;
    @BindView(R.id.do_cancel)
    TagView mDoCancel;
    /**
     * Address given at construction and passed unchanged to d_2.a on every upgrade tap; it is
     * final, so both constructors must set it.
     */
    private final String mUrl;

    public DownloadDialog(Context context, String url) {
        super(context);
        this.mUrl = url;
    }

    public DownloadDialog(Context context, boolean showAnim, String url) {
        super(context, showAnim);
        this.mUrl = url;
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_download, null);
        ButterKnife.bind(this, inflate);
        // Touches outside the window do not close the dialog; in this class it is dismissed only
        // by the cancel tag or by the listener callbacks.
        setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The listener ignores position, text and id, so any tap on the upgrade tag runs
        // _download.
        mDoUpgrade.setTagClickListener(new TagView.b() {
            @Override
            public void onTagClick(int position, String text, int id) {
                _download();
            }
        });
        mDoCancel.setTagClickListener(new TagView.b() {
            @Override
            public void onTagClick(int position, String text, int id) {
                dismiss();
            }
        });
    }

    private void _download() {
        d_2.a(mUrl, "zzcj.apk", new c_2() {
            @Override
            public void onStart(FileInfo fileInfo) {
                // onStart swaps the content text for the progress bar and sets the bar's maximum
                // from fileInfo.c(). That same value is shown after a slash in mTvTotalSize, so
                // the progress values set in onUpdate are measured against it.
                mTvContent.setVisibility(View.GONE);
                mPbDownload.setVisibility(View.VISIBLE);
                mPbDownload.setMax(fileInfo.c());
                mTvTotalSize.setText("/" + StringUtils.convertStorageNoB(fileInfo.c()));
            }

            @Override
            public void onUpdate(FileInfo fileInfo) {
                // fileInfo.d() feeds both the bar and mTvLoadSize, so the loaded-size text and the
                // bar position stay in step; fileInfo.e() is shown with a "/s" suffix.
                mPbDownload.setProgress(fileInfo.d());
                mTvLoadSize.setText(StringUtils.convertStorageNoB(fileInfo.d()));
                mTvSpeed.setText(StringUtils.convertStorageNoB(fileInfo.e()) + "/s");
            }

            @Override
            public void onStop(FileInfo fileInfo) {
                // onStop, onCancel and onError all show the same toast and then dismiss, so the
                // dialog looks the same whichever of the three is called.
                ToastUtils.showToast("下载失败");
                dismiss();
            }

            @Override
            public void onComplete(FileInfo fileInfo) {
                // The installer gets the value of d_2.a applied to fileInfo.a(), and the dialog is
                // dismissed right after installNormal returns.
                PackageUtils.installNormal(mContext, d_2.a(fileInfo.a()));
                dismiss();
            }

            @Override
            public void onCancel(FileInfo fileInfo) {
                ToastUtils.showToast("下载失败");
                dismiss();
            }

            @Override
            public void onError(FileInfo fileInfo, String errMsg) {
                ToastUtils.showToast("下载失败");
                dismiss();
            }
        }, true);
    }
}
