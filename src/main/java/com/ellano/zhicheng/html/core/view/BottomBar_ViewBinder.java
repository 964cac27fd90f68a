/*
 * Factory that ButterKnife uses to bind a BottomBar; it creates a BottomBar_ViewBinding, whose
 * constructor does all lookups and listener wiring.
 */
package com.ellano.zhicheng.html.core.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BottomBar_ViewBinder implements ViewBinder<BottomBar> {
	@Override public Unbinder bind(Finder finder, BottomBar target, Object source) {
		return new BottomBar_ViewBinding<>(target, finder, source);
	}
}
