/*
 * Connects NewsDetailActivity to ButterKnife: bind() returns a new NewsDetailActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.ellano.zhicheng.html.core.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetailActivity_ViewBinder implements ViewBinder<NewsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsDetailActivity target, Object source) {
    return new NewsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
