/*
 * ButterKnife binder that passes target, finder and source to RechargeActivity_ViewBinding and
 * returns it as the Unbinder.
 */
package com.ellano.zhicheng.html.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeActivity_ViewBinder implements ViewBinder<RechargeActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeActivity target, Object source) {
    return new RechargeActivity_ViewBinding<>(target, finder, source);
  }
}
