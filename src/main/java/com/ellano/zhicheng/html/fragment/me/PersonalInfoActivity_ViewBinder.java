/*
 * Links ButterKnife to PersonalInfoActivity: bind casts the target and passes it to bindActivity,
 * which returns a new PersonalInfoActivity_ViewBinding as the Unbinder.
 */
package com.ellano.zhicheng.html.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (PersonalInfoActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, PersonalInfoActivity target, Object source) {
    return new PersonalInfoActivity_ViewBinding<>(target, finder, source);
  }
}
