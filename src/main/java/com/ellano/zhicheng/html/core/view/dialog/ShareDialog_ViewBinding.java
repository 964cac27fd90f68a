/*
 * Assigns the three share rows and the cancel text of a ShareDialog from the source view, and
 * nulls them on unbind. Each lookup is required, so dialog_share must keep all four ids with these
 * view types.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  public ShareDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLlQq = finder.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    target.mLlWeiXin = finder.findRequiredViewAsType(source, R.id.ll_wei_xin, "field 'mLlWeiXin'", LinearLayout.class);
    target.mLlCircle = finder.findRequiredViewAsType(source, R.id.ll_circle, "field 'mLlCircle'", LinearLayout.class);
    target.mTvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows that unbind has already run, so repeating it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLlQq = null;
    target.mLlWeiXin = null;
    target.mLlCircle = null;
    target.mTvCancel = null;

    this.target = null;
  }
}
