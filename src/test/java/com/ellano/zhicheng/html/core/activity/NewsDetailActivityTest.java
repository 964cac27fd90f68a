/*
 * Opens an article from MainActivity2's home list and drives NewsDetailActivity through a failed
 * first load and its retry, back navigation in its WebView, the share sheet, and pulling past the
 * page's end to open the next article. The helpers start an activity and wait until its
 * empty_layout reaches a given status, read a TextView, count shown a_2 dialogs, and send the
 * upward drag. BackendServer's data is edited around the first open and restored afterwards.
 */
package com.ellano.zhicheng.html.core.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.MainActivity2;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.flyco.dialog.d.c.a_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The article screen, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest extends BackendTest {

    @Test
    public void retriesShowsSharesAndPullsToTheNextUntilTheLast() throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The home tab's first list (the live tab holds a list with the same id).
        View home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        waitUntil(() -> home.findViewById(R.id.rv_list) != null
                && ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 3);
        RecyclerView rows = home.findViewById(R.id.rv_list);
        List<NewsInfo> list = ((ArticleListAdapter) rows.getAdapter()).p();
        // The second-to-last row leaves exactly one article after it, so the next article is pos +
        // 1 and that one has no next. For example, with 12 rows pos is 10.
        int pos = list.size() - 2;
        NewsInfo info = list.get(pos);
        rows.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(pos).itemView.performClick();

        // The article's page is missing on the server when the screen opens: retry loads it.
        JsonObject article = null;
        for (JsonElement a : BackendServer.data().getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == info.getId()) article = a.getAsJsonObject();
        }
        // Setting the matching article's id to -1 keeps it off the server while the screen opens.
        // The finally block restores it even if the wait fails, so the retry finds it.
        article.addProperty("id", -1);
        NewsDetailActivity detail;
        try {
            detail = start(shadowOf(main).getNextStartedActivity(), EmptyLayout.STATUS_NO_NET);
        } finally {
            article.addProperty("id", info.getId());
        }
        click(detail.findViewById(R.id.empty_content));
        waitForCover(detail, EmptyLayout.STATUS_HIDE);
        assertEquals(info.getTitle(), text(detail, R.id.tv_title));
        assertEquals(info.getInputtime(), text(detail, R.id.tv_time));
        assertEquals(list.get(pos + 1).getTitle(), text(detail, R.id.tv_next_title));
        WebView web = detail.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The loaded HTML must contain the deta-news markup and no <h1>, because the title is
        // shown in tv_title.
        assertTrue(page, page.contains("deta-news") && !page.contains("<h1>"));

        // After a link followed in the page, back returns to the article.
        shadowOf(web).pushEntryToHistory("article");
        // Two history entries give the WebView a page to go back to, so back must call goBack once
        // and keep the screen open.
        shadowOf(web).pushEntryToHistory("link");
        detail.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(detail.isFinishing());

        click(detail.findViewById(R.id.fab_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.ll_qq));
        assertFalse(sheet.isShowing());
        ShareAction shared = ShareAction.lastShared;
        assertEquals(SHARE_MEDIA.QQ, shared.getPlatform());
        // The shared link ends with the article's id and catid as query parameters. The share
        // title is the category name and the description is the article title.
        assertTrue(shared.getMedia().getUrl().endsWith("&id=" + info.getId() + "&catid=" + info.getCatid()));
        assertEquals(info.getCatname(), shared.getMedia().getTitle());
        assertEquals(info.getTitle(), shared.getMedia().getDescription());

        pull(detail);
        // Dragging up past the end must show two a_2 dialogs, finish this screen and start the
        // next article.
        assertEquals("the two hints", 2L, hints());
        assertTrue(detail.isFinishing());
        NewsDetailActivity last = start(shadowOf(detail).getNextStartedActivity(), EmptyLayout.STATUS_HIDE);
        assertEquals(list.get(pos + 1).getTitle(), text(last, R.id.tv_title));
        assertEquals("已经是最后一篇了", text(last, R.id.tv_next_title));
        pull(last);
        // The count stays at 2 after another pull, so those dialogs are shown once in total, not
        // once per pull.
        assertEquals("hints show once", 2L, hints());
        // On the last article, the pull starts nothing and leaves the screen open.
        assertNull(shadowOf(last).getNextStartedActivity());
        assertFalse(last.isFinishing());
        last.onBackPressed();
        assertTrue("no page history: back closes", last.isFinishing());
    }

    /**
     * Builds and sets up the activity, then blocks until its empty_layout has the given status,
     * for example STATUS_HIDE after a successful load.
     */
    private static NewsDetailActivity start(Intent intent, int status) throws Exception {
        return waitForCover(Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get(), status);
    }

    private static NewsDetailActivity waitForCover(NewsDetailActivity activity, int status) throws Exception {
        EmptyLayout cover = activity.findViewById(R.id.empty_layout);
        waitUntil(() -> cover.getEmptyStatus() == status);
        return activity;
    }

    private static String text(NewsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts every a_2 dialog shown so far in the test, including ones already dismissed.
     */
    private static long hints() {
        return ShadowDialog.getShownDialogs().stream().filter(a_2.class::isInstance).count();
    }

    /** Drags up over the page's end, further than its footer is high. */
    private static void pull(NewsDetailActivity activity) {
        View v = activity.findViewById(R.id.scroll_view);
        // Sends DOWN at y 460, MOVEs every 20 px, and UP at 0, which is a 460 px upward drag.
        // Idling afterwards runs whatever the gesture posted, such as a dialog or an activity
        // start.
        for (int y = 460; y >= 0; y -= 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 460 ? MotionEvent.ACTION_DOWN : y == 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
