/*
 * Binds ChatFragment's annotated views by creating a ChatFragment_ViewBinding; the returned
 * Unbinder releases those bindings.
 */
package com.ellano.zhicheng.html.fragment.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFragment_ViewBinder implements ViewBinder<ChatFragment> {
  @Override
  public Unbinder bind(Finder finder, ChatFragment target, Object source) {
    return new ChatFragment_ViewBinding<>(target, finder, source);
  }
}
