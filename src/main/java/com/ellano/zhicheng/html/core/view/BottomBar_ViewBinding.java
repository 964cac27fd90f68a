/*
 * Binds a BottomBar's five tab fields to their views and routes each tab's clicks to the matching
 * handler. For each tab, the constructor looks up the view by id, casts it to BottomTabItem,
 * stores it both in the target's field and in a private field here, and installs a click listener.
 * The private copies let unbind detach those listeners after the target's fields are cleared.
 * Unbind works once: it nulls the target and throws if called again.
 */
package com.ellano.zhicheng.html.core.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class BottomBar_ViewBinding<T extends BottomBar> implements Unbinder {
	protected T target;

	private View viewHome;

	private View viewLive;

	private View viewQuotation;

	private View viewYourself;

	private View viewMe;

	public BottomBar_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// findRequiredView fails instead of returning null when the id is absent, and the
		// description string names the field and method in that failure.
		view = finder.findRequiredView(source, R.id.homepage_tab, "field 'mTabHome' and method 'onHomeClick'");
		target.mTabHome = finder.castView(view, R.id.homepage_tab, "field 'mTabHome'", BottomTabItem.class);
		viewHome = view;
		// DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
		// double tap does not run the handler twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onHomeClick();
			}
		});
		view = finder.findRequiredView(source, R.id.live_tab, "field 'mTabLive' and method 'onLiveClick'");
		target.mTabLive = finder.castView(view, R.id.live_tab, "field 'mTabLive'", BottomTabItem.class);
		viewLive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onLiveClick();
			}
		});
		view = finder.findRequiredView(source, R.id.quotation_tab, "field 'mTabQuotation' and method 'onQuotationClick'");
		target.mTabQuotation = finder.castView(view, R.id.quotation_tab, "field 'mTabQuotation'", BottomTabItem.class);
		viewQuotation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onQuotationClick();
			}
		});
		view = finder.findRequiredView(source, R.id.selectyourself_tab, "field 'mTabYourself' and method 'onYourselfClick'");
		target.mTabYourself = finder.castView(view, R.id.selectyourself_tab, "field 'mTabYourself'", BottomTabItem.class);
		viewYourself = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onYourselfClick();
			}
		});
		view = finder.findRequiredView(source, R.id.my_tab, "field 'mTabMe' and method 'onMeClick'");
		target.mTabMe = finder.castView(view, R.id.my_tab, "field 'mTabMe'", BottomTabItem.class);
		viewMe = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onMeClick();
			}
		});
	}

	@Override public void unbind() {
		// Copying target into a local lets the null check catch a second unbind, which throws here
		// instead of failing later on the cleared view fields.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTabHome = null;
		target.mTabLive = null;
		target.mTabQuotation = null;
		target.mTabYourself = null;
		target.mTabMe = null;

		// Listeners are removed through the saved views because the target's fields were already
		// set to null just above.
		viewHome.setOnClickListener(null);
		viewHome = null;

		viewLive.setOnClickListener(null);
		viewLive = null;

		viewQuotation.setOnClickListener(null);
		viewQuotation = null;

		viewYourself.setOnClickListener(null);
		viewYourself = null;

		viewMe.setOnClickListener(null);
		viewMe = null;

		this.target = null;
	}
}
