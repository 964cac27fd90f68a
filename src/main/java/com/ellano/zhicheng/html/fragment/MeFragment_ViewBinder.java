package com.ellano.zhicheng.html.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns a MeFragment_ViewBinding as the Unbinder for this fragment's bound views.
 */
public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override public Unbinder bind(Finder finder, final MeFragment target, Object source) {
    return new MeFragment_ViewBinding<>(target, finder, source);
  }
}
