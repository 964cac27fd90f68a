/*
 * ButterKnife entry point for ShareBottomDialog that creates a ShareBottomDialog_ViewBinding for
 * the given target and source.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareBottomDialog_ViewBinder implements ViewBinder<ShareBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, ShareBottomDialog target, Object source) {
    return new ShareBottomDialog_ViewBinding<>(target, finder, source);
  }
}
