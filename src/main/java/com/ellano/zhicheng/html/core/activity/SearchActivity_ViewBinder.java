/*
 * Connects SearchActivity to ButterKnife: bind() passes the target, finder and source to a new
 * SearchActivity_ViewBinding and returns it as the Unbinder.
 */
package com.ellano.zhicheng.html.core.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 文 件 名: SearchActivity_ViewBinder
 * 描    述: ButterKnife 绑定
 */

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
