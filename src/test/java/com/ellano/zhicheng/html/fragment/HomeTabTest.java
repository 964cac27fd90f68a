/*
 * Drives the home tab of MainActivity2, whose first fragment holds one child fragment per
 * category. It checks the tab labels against BackendServer's categories. On the first list it
 * checks paging by last id until the no-more footer, pull-to-refresh back to page one, a load that
 * fails offline and succeeds on retry online, and the search icon opening SearchActivity. mHome
 * holds the home fragment so that page, list and rows can reach a tab's child fragment, its
 * RecyclerView and its ArticleListAdapter.
 */
package com.ellano.zhicheng.html.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.MainActivity2;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.activity.SearchActivity;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's category lists (NewCategoryFragment) over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends BackendTest {
    private static final String NO_MORE = "没有更多数据了";
    private Fragment mHome;

    @Test
    public void tabsPageByLastIdRefreshRetryAndSearch() throws Exception {
        // The first tab lists every article (catid 0): several pages.
        JsonArray categories = BackendServer.data().getAsJsonArray("categories");
        JsonObject all = new JsonObject();
        all.addProperty("catid", 0);
        all.addProperty("catname", "全部");
        // set returns the replaced entry, which the finally block puts back so the original
        // categories return. The swap only needs to last until the tabs are built.
        JsonElement first = categories.set(0, all);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        try {
            waitUntil(() -> tabs.getTabCount() > 0);
            assertEquals(categories.size(), tabs.getTabCount());
            for (int i = 0; i < categories.size(); i++) {
                assertEquals(categories.get(i).getAsJsonObject().get("catname").getAsString(), tabs.getTabAt(i).getText());
            }
        } finally {
            categories.set(0, first);
        }
        mHome = activity.getSupportFragmentManager().getFragments().get(0);

        // Each scroll to the end loads the page after the last id, until an empty page ends it.
        int total = BackendServer.data().getAsJsonArray("articles").size();
        ArticleListAdapter rows = rows(0);
        // The first load shows 10 rows, or every article when there are fewer. For example, 23
        // articles give 10 rows now and 23 after paging.
        waitUntil(() -> rows.p().size() == Math.min(10, total));
        waitUntil(() -> NO_MORE.equals(scrollToEnd(list(0))));
        assertEquals(total, rows.p().size());
        // Ids strictly decrease over the whole list, so pages neither overlap nor reorder.
        for (int i = 1; i < total; i++) assertTrue(rows.p().get(i - 1).getId() > rows.p().get(i).getId());

        // Pull-to-refresh starts over at page 1.
        list(0).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = page(0).findViewById(R.id.swipe_refresh);
        // A downward drag on swipe_refresh from y 20 to 460 in 40 px steps, with DOWN first and UP
        // last, is the pull-to-refresh gesture.
        for (int y = 20; y <= 460; y += 40) {
            int action = y == 20 ? MotionEvent.ACTION_DOWN : y == 460 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        }
        waitUntil(() -> rows.p().size() == Math.min(10, total));
        // After the refresh only page 1 is loaded, so the footer no longer shows NO_MORE.
        assertNotEquals(NO_MORE, scrollToEnd(list(0)));

        // Offline, the second tab's first page fails; back online, its retry loads it.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With a null active network the app sees no connection. The saved NetworkInfo is put back
        // before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        tabs.getTabAt(1).select();
        EmptyLayout cover = page(1).findViewById(R.id.empty_layout);
        waitUntil(() -> cover.getEmptyStatus() == EmptyLayout.STATUS_NO_NET);
        shadowOf(cm).setActiveNetworkInfo(online);
        click(cover.findViewById(R.id.empty_content));
        waitUntil(() -> cover.getEmptyStatus() == EmptyLayout.STATUS_HIDE && !rows(1).p().isEmpty());

        click(mHome.getView().findViewById(R.id.iv_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private View page(int index) {
        return mHome.getChildFragmentManager().getFragments().get(index).getView();
    }

    private RecyclerView list(int index) {
        return page(index).findViewById(R.id.rv_list);
    }

    private ArticleListAdapter rows(int index) {
        return (ArticleListAdapter) list(index).getAdapter();
    }

    /** Scrolls to the end of the list and gives the load-more footer's text. */
    private static String scrollToEnd(RecyclerView rv) {
        // The footer is the last adapter position and its second child is read as the text. The
        // method returns null when that row is not laid out or the child is not a TextView.
        int end = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(end);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(end);
        View text = footer == null ? null : ((ViewGroup) footer.itemView).getChildAt(1);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }
}
