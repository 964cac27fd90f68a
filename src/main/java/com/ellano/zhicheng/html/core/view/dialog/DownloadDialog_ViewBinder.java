/*
 * ButterKnife entry point for DownloadDialog that builds a DownloadDialog_ViewBinding for the
 * given target and view source.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadDialog_ViewBinder implements ViewBinder<DownloadDialog> {
  @Override
  public Unbinder bind(Finder finder, DownloadDialog target, Object source) {
    return new DownloadDialog_ViewBinding<>(target, finder, source);
  }
}
