/*
 * ButterKnife entry point for ShareDialog that builds a ShareDialog_ViewBinding for the given
 * target and source.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareDialog_ViewBinder implements ViewBinder<ShareDialog> {
  @Override
  public Unbinder bind(Finder finder, ShareDialog target, Object source) {
    return new ShareDialog_ViewBinding<>(target, finder, source);
  }
}
