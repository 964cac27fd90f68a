/*
 * Builds a bottom navigation bar from five BottomTabItem views and leaves only the clicked one
 * selected. The constructor inflates the bar's layout into itself and binds the tabs. After that,
 * each tab's click handler marks its own tab selected, clears the other four and reports a
 * position to the registered ITabSelect. Selection state lives in the tabs themselves. The getters
 * let outside code read or change a tab directly, but doing so never calls the listener.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;

public class BottomBar extends LinearLayout {
    /**
     * These fields are filled by ButterKnife.bind in the constructor from the inflated
     * view_bottombar layout. They are null before that and again after the binding is unbound.
     */
    @BindView(R.id.homepage_tab)
    BottomTabItem mTabHome;
    @BindView(R.id.live_tab)
    BottomTabItem mTabLive;
    @BindView(R.id.quotation_tab)
    BottomTabItem mTabQuotation;
    @BindView(R.id.selectyourself_tab)
    BottomTabItem mTabYourself;
    @BindView(R.id.my_tab)
    BottomTabItem mTabMe;

    /**
     * The listener is optional and every click handler checks it for null. Clicks made before
     * setTabSelect only change the highlight.
     */
    private ITabSelect tabSelect;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bind, because the binder looks up the tab views among this
        // layout's children. Passing this with true attaches the inflated content to the bar
        // itself.
        LayoutInflater.from(context).inflate(R.layout.view_bottombar, this, true);
        ButterKnife.bind(this);
    }

    public BottomTabItem getmTabHome() {
        return mTabHome;
    }

    public BottomTabItem getmTabLive() {
        return mTabLive;
    }

    public BottomTabItem getmTabQuotation() {
        return mTabQuotation;
    }

    public BottomTabItem getmTabYourself() {
        return mTabYourself;
    }

    public BottomTabItem getmTabMe() {
        return mTabMe;
    }

    public void setTabSelect(ITabSelect tabSelect) {
        this.tabSelect = tabSelect;
    }

    @OnClick(R.id.homepage_tab)
    public void onHomeClick() {
        // A click on the tab that is already selected is ignored, so the listener fires only when
        // the tab really changes.
        if (!mTabHome.isSelected()) {
            mTabHome.setSelected(true);
            mTabLive.setSelected(false);
            mTabQuotation.setSelected(false);
            mTabYourself.setSelected(false);
            mTabMe.setSelected(false);
            // The listener runs after all five highlights are updated, so a listener that reads
            // the tabs sees the new selection.
            if (tabSelect != null) {
                tabSelect.onTabSelect(0);
            }
        }
    }

    @OnClick(R.id.live_tab)
    public void onLiveClick() {
        if (!mTabLive.isSelected()) {
            mTabHome.setSelected(false);
            mTabLive.setSelected(true);
            mTabQuotation.setSelected(false);
            mTabYourself.setSelected(false);
            mTabMe.setSelected(false);
            if (tabSelect != null) {
                tabSelect.onTabSelect(1);
            }
        }
    }

    @OnClick(R.id.quotation_tab)
    public void onQuotationClick() {
        if (!mTabQuotation.isSelected()) {
            mTabHome.setSelected(false);
            mTabLive.setSelected(false);
            mTabQuotation.setSelected(true);
            mTabYourself.setSelected(false);
            mTabMe.setSelected(false);
            if (tabSelect != null) {
                tabSelect.onTabSelect(2);
            }
        }
    }

    @OnClick(R.id.selectyourself_tab)
    public void onYourselfClick() {
        if (!mTabYourself.isSelected()) {
            mTabHome.setSelected(false);
            mTabLive.setSelected(false);
            mTabQuotation.setSelected(false);
            mTabYourself.setSelected(true);
            mTabMe.setSelected(false);
            if (tabSelect != null) {
                tabSelect.onTabSelect(3);
            }
        }
    }
    @OnClick(R.id.my_tab)
    public void onMeClick() {
        if (!mTabMe.isSelected()) {
            mTabHome.setSelected(false);
            mTabLive.setSelected(false);
            mTabQuotation.setSelected(false);
            mTabYourself.setSelected(false);
            mTabMe.setSelected(true);
            if (tabSelect != null) {
                tabSelect.onTabSelect(2);
            }
        }
    }

    /**
     * Gets the position passed by the click handlers: 0 for home, 1 for live, 2 for quotation and
     * for me, 3 for yourself.
     */
    public interface ITabSelect {
        void onTabSelect(int position);
    }
}
