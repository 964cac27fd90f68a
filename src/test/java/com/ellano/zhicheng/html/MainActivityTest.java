/*
 * Walks MainActivity's homepage end to end against BackendServer in one long test. It covers the
 * id extra opening an article, the one-time popup, the category grid and the slider, paging to the
 * end, scroll to top and pull-to-refresh. It then checks read marks set from the detail screen and
 * redrawn on return, search, and a second id. openedArticle, findText and drag are shared with
 * other tests; openedArticle consumes the started intent, so each call checks the next activity
 * started.
 */
package com.ellano.zhicheng.html;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ellano.zhicheng.html.core.activity.CategoryActivity;
import com.ellano.zhicheng.html.core.activity.NewsDetailActivity;
import com.ellano.zhicheng.html.core.activity.SearchActivity;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;
import com.ellano.zhicheng.html.net.bean.NewsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The homepage screen over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    @Test
    public void homepageListSliderGridRefreshMoreAndReadMarks() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("id", "103")).setup();
        MainActivity activity = controller.get();
        final ShadowActivity shadow = shadowOf(activity);
        final RecyclerView list = activity.findViewById(R.id.rv_list);
        final ArticleListAdapter adapter = (ArticleListAdapter) list.getAdapter();
        // Waits until adapter.p() holds a first page of 10 entries and the article named by the id
        // extra has been opened.
        waitUntil(() -> adapter.p().size() == 10 && shadow.peekNextStartedActivity() != null);
        assertEquals(103, openedArticle(shadow).getId());

        // the popup shows once and goes by itself
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.d.c.a_2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Moves the looper's clock 2.5 s forward, enough for the popup to close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Child 1 of the grid is expected to open category 2, checked through the CategoryInfo
        // passed as a Parcelable extra.
        click(((RecyclerView) list.findViewById(R.id.rv_grid)).getChildAt(1));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((CategoryInfo) started.getParcelableExtra("CategoryKey")).getCatid());

        SliderLayout slider = list.findViewById(R.id.slider_banner);
        String slideTitle = slider.getCurrentSlider().getDescription();
        // The slide is found by its description text, then climbed up to the page directly under
        // ViewPagerEx, which is the view that takes the click.
        View slide = findText(slider, slideTitle);
        while (!(slide.getParent() instanceof ViewPagerEx)) slide = (View) slide.getParent();
        click(slide);
        assertEquals(slideTitle, openedArticle(shadow).getTitle());

        // load-more at the end, the title tap back to the top, then pull-to-refresh starts over
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row asks for the next page, bringing the count from 10 to 20.
        waitUntil(() -> adapter.p().size() == 20);
        // on to the end: the empty page after the last article ends the list
        waitUntil(() -> {
            // Scrolls again on every round, because each new page moves the end of the list
            // further down.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return findText(list, "没有更多数据了") != null;
        });
        // Once paging ends, every article in BackendServer's data must be in adapter.p().
        assertEquals(BackendServer.data().getAsJsonArray("articles").size(), adapter.p().size());
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The list must be away from the top, or the title-tap check below would prove nothing.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        click(activity.findViewById(R.id.tv_title));
        // The scroll to the top needs looper time; 2 s lets it reach row 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, layout.findFirstVisibleItemPosition());
        ViewGroup refresh = activity.findViewById(R.id.swipe_refresh);
        // Dragging from y 10 to 400 in 10-pixel steps pulls the refresh spinner down.
        drag(refresh, 10, 400);
        // Robolectric runs the spinner's animation without telling the spinner, whose
        // onAnimationEnd calls the refresh listener on a device.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        // The refresh layout's child at index 1 receives the call; View.onAnimationEnd is
        // protected, hence the reflection.
        onAnimationEnd.invoke(refresh.getChildAt(1));
        // A refresh starts over at the first page, so the count drops back to 10.
        waitUntil(() -> adapter.p().size() == 10);
        // The popup shows only once, so the same dialog is still the latest and stays hidden.
        assertFalse("no second popup", ShadowDialog.getLatestDialog().isShowing());

        // a row tap marks it read and opens it; pulling on to the next article there marks that one
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent opened = shadow.peekNextStartedActivity();
        assertEquals(adapter.p().get(0).getId(), openedArticle(shadow).getId());
        // The detail screen is built from the very intent the list started, so it receives the
        // same parcelled list and position.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        final EmptyLayout cover = detail.findViewById(R.id.empty_layout);
        waitUntil(() -> cover.getEmptyStatus() == EmptyLayout.STATUS_HIDE);
        // Dragging the scroll view up from y 450 to 0 must finish this screen and start the next
        // article.
        drag(detail.findViewById(R.id.scroll_view), 450, 0);
        assertTrue(detail.isFinishing());
        assertEquals(adapter.p().get(1).getId(), openedArticle(shadow).getId());
        // The read checks follow a pause and resume, the way the list sees a return from the
        // detail screen.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.p().get(1).isRead());
        // p().get(2) was never opened, so it must still be unread.
        assertFalse(adapter.p().get(2).isRead());
        TextView title = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.article_title);
        // Row 2 shows p().get(1), the article reached from the detail screen, so its title must
        // take the read color.
        assertEquals("redrawn on return", ContextCompat.getColor(activity, R.color.article_title_read), title.getCurrentTextColor());

        click(activity.findViewById(R.id.iv_search));
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        controller.newIntent(new Intent().putExtra("id", "105"));
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(105, openedArticle(shadow).getId());
        controller.destroy();
    }

    /** The article of the detail screen the activity started last. */
    static NewsInfo openedArticle(ShadowActivity shadow) {
        Intent started = shadow.getNextStartedActivity();
        // Fails unless the next started activity is NewsDetailActivity.
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<NewsInfo> news = started.getParcelableArrayListExtra("NewsKey");
        // NewsPos indexes the parcelled NewsKey list; a missing extra gives -1, and get then
        // throws.
        return news.get(started.getIntExtra("NewsPos", -1));
    }

    /** The view under view that shows text, or null. */
    public static View findText(View view, String text) {
        // Depth-first: the view itself, then each child in order, so the first match in that order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // The loop condition also tests the type, so a view that is not a ViewGroup ends the loop
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger moved straight up or down the view. */
    private static void drag(View view, int fromY, int toY) {
        // All events share one timestamp, and x stays at 100 throughout.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves 10 pixels toward toY each step; for example, 10 to 400 sends moves at 10, 20, up
        // to 390, then the up event at 400. The distance must be a multiple of 10, or y steps past
        // toY and the loop does not stop there.
        for (int y = fromY; y != toY; y += Integer.signum(toY - fromY) * 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
