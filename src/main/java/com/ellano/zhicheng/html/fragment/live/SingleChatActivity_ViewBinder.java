/*
 * Butter Knife binder for SingleChatActivity: bind creates a SingleChatActivity_ViewBinding that
 * binds the annotated views and back click, and it returns the Unbinder.
 */
package com.ellano.zhicheng.html.fragment.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class SingleChatActivity_ViewBinder implements ViewBinder<SingleChatActivity> {
  @Override
  public Unbinder bind(Finder finder, final SingleChatActivity target, Object source) {
    return new SingleChatActivity_ViewBinding<>(target, finder, source);
  }
}
