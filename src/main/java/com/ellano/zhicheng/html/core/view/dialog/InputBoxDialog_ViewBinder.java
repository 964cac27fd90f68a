/*
 * ButterKnife entry point for InputBoxDialog that builds an InputBoxDialog_ViewBinding for the
 * given target and source.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputBoxDialog_ViewBinder implements ViewBinder<InputBoxDialog> {
  @Override
  public Unbinder bind(Finder finder, InputBoxDialog target, Object source) {
    return new InputBoxDialog_ViewBinding<>(target, finder, source);
  }
}
