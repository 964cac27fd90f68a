/*
 * Binds LiveingFragment's annotated WebView by creating a LiveingFragment_ViewBinding; the
 * returned Unbinder releases that binding.
 */
package com.ellano.zhicheng.html.fragment.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveingFragment_ViewBinder implements ViewBinder<LiveingFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveingFragment target, Object source) {
    return new LiveingFragment_ViewBinding<>(target, finder, source);
  }
}
