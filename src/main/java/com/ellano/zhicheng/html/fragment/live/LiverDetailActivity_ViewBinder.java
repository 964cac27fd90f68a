/*
 * Butter Knife binder for LiverDetailActivity: bind creates a LiverDetailActivity_ViewBinding that
 * binds the annotated views and click handler, and it returns the Unbinder.
 */
package com.ellano.zhicheng.html.fragment.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class LiverDetailActivity_ViewBinder implements ViewBinder<LiverDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final LiverDetailActivity target, Object source) {
    return new LiverDetailActivity_ViewBinding<>(target, finder, source);
  }
}
