/*
 * Assigns each package-visible view field of a DownloadDialog through ButterKnife's Finder and
 * nulls them again on unbind. findRequiredViewAsType fails when an id is missing or has the wrong
 * view type, and names the field from its description string. The binding holds the target until
 * unbind, which may run only once.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dl7.tag.TagView;
import com.ellano.zhicheng.html.R;

public class DownloadDialog_ViewBinding<T extends DownloadDialog> implements Unbinder {
  protected T target;

  public DownloadDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All seven lookups are required, so dialog_download must contain every one of these ids with
    // a matching view type.
    target.mPbDownload = finder.findRequiredViewAsType(source, R.id.pb_download, "field 'mPbDownload'", NumberProgressBar.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvLoadSize = finder.findRequiredViewAsType(source, R.id.tv_load_size, "field 'mTvLoadSize'", TextView.class);
    target.mTvTotalSize = finder.findRequiredViewAsType(source, R.id.tv_total_size, "field 'mTvTotalSize'", TextView.class);
    target.mTvSpeed = finder.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mDoUpgrade = finder.findRequiredViewAsType(source, R.id.do_upgrade, "field 'mDoUpgrade'", TagView.class);
    target.mDoCancel = finder.findRequiredViewAsType(source, R.id.do_cancel, "field 'mDoCancel'", TagView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPbDownload = null;
    target.mTvContent = null;
    target.mTvLoadSize = null;
    target.mTvTotalSize = null;
    target.mTvSpeed = null;
    target.mDoUpgrade = null;
    target.mDoCancel = null;
    this.target = null;
  }
}
