/*
 * Factory ButterKnife uses to bind a CustomRadiuLayout; it only constructs
 * CustomRadiuLayout_ViewBinding, which does the view lookups.
 */
package com.ellano.zhicheng.html.core.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomRadiuLayout_ViewBinder implements ViewBinder<CustomRadiuLayout> {
	@Override public Unbinder bind(Finder finder, CustomRadiuLayout target, Object source) {
		return new CustomRadiuLayout_ViewBinding<>(target, finder, source);
	}
}
