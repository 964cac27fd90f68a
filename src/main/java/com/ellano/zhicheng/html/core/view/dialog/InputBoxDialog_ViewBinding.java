/*
 * Fills the title and input fields of an InputBoxDialog and sends clicks on both buttons to its
 * OnClick method, which switches on the view id. Each button view is kept so that unbind can
 * remove its listener and drop the reference. All four lookups are required, so the layout must
 * hold every one of these ids.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class InputBoxDialog_ViewBinding<T extends InputBoxDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the click listener on this view.
   */
  private View dialogSubmitView;

  private View dialogCancleView;

  public InputBoxDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitleTv'", TextView.class);
    target.mContentEt = finder.findRequiredViewAsType(source, R.id.dialog_content_et, "field 'mContentEt'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.dialog_submit, "method 'OnClick'");
    dialogSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_cancle, "method 'OnClick'");
    dialogCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleTv = null;
    target.mContentEt = null;

    // Removing the listeners stops later taps from reaching a dialog whose view fields are now
    // null.
    dialogSubmitView.setOnClickListener(null);
    dialogSubmitView = null;
    dialogCancleView.setOnClickListener(null);
    dialogCancleView = null;

    this.target = null;
  }
}
