/*
 * Drives the live tab's LiveListFragment. With ApiService pointed at an unreachable address, the
 * first load shows the no-network cover. After ApiService is set up again, the retry fills 10
 * rooms. Dragging up at the end adds two more rooms, a further drag adds none, and dragging down
 * refreshes back to 10. Tapping a room starts LiverDetailActivity. item scrolls a position into
 * view and settles, and drag sends a finger gesture to the list's parent.
 */
package com.ellano.zhicheng.html.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.MainActivity2;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;
import com.ellano.zhicheng.html.fragment.live.LiverDetailActivity;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The live tab's room list. */
@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest extends BackendTest {

    @Test
    public void failureRetriesThenListsPagesRefreshesAndOpensARoom() throws Exception {
        String base = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ApiService.init(FinanceApplication.getContext());
        System.setProperty("api.base.url", base);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(activity.findViewById(R.id.live_tab));
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveListFragment).findFirst().get().getView();
        EmptyLayout empty = page.findViewById(R.id.empty_layout);
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_NO_NET);

        ApiService.init(FinanceApplication.getContext());
        click(empty.findViewById(R.id.empty_content));
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals("header closed", 0, ((MyNestRefreshLayout) page.findViewById(R.id.swipe_refresh)).getOffset());
        assertEquals(EmptyLayout.STATUS_HIDE, empty.getEmptyStatus());
        // Newest first; statuses 3 and 4 get the off-air icon; positions 0-3 own a background, 4+ share one.
        assertEquals("短线擒龙", name(list, 0));
        int[] icons = {R.mipmap.ic_zhibo, R.mipmap.ic_zhibo_nor, R.mipmap.ic_zhibo, R.mipmap.ic_zhibo_nor, R.mipmap.ic_zhibo};
        int[] backgrounds = {R.mipmap.btn_zhibo_dianshi, R.mipmap.btn_zhibo_duanxian, R.mipmap.btn_zhibo_fengkou,
                R.mipmap.btn_zhibo_g, R.mipmap.btn_zhibo_l};
        for (int i = 0; i < 5; i++) {
            View item = item(list, i);
            assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.live_item_status_iv)).getDrawable()).getCreatedFromResId());
            assertEquals(backgrounds[i], shadowOf(item.getBackground()).getCreatedFromResId());
        }

        // Dragging up 400 px from the last of the 10 rows loads the next page, which holds two
        // rooms here, giving 12 rows.
        drag(list, 9, -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("老王说股", name(list, 11));
        drag(list, 11, -400);
        // idleFor(300) gives any further load time to arrive, so a count still at 12 shows the end
        // was reached.
        idleFor(300);
        assertEquals(12, list.getAdapter().getItemCount());
        // A 400 px downward drag at the top refreshes the list, which reloads the first page and
        // brings the count back to 10.
        drag(list, 0, 400);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        settle();
        // Once the refresh and the loads are over, neither loading icon is still animating.
        MyNestRefreshLayout pull = page.findViewById(R.id.swipe_refresh);
        // getAnimation returns null when no animation is set, so both loading icons must have had
        // their animations cleared.
        assertNull(((ViewGroup) pull.getHeaderView()).getChildAt(0).getAnimation());
        assertNull(((ViewGroup) pull.getFooterView()).getChildAt(0).getAnimation());

        click(item(list, 1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The room at position 1 must be passed under liveInfoKey as a parcelable whose uid is
        // 2011.
        assertEquals(2011, ((LiveDataInfo) started.getParcelableExtra(LiverDetailActivity.liveInfoKey)).getUid());
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.live_item_man_tv)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so the list is scrolled
     * and settled first.
     */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets layout passes and the pull layout's 200 ms animations run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** With the list at a position, a finger drags over the pull layout by dy pixels (down > 0) and lets go. */
    private static void drag(RecyclerView list, int position, float dy) {
        item(list, position);
        View pull = (View) list.getParent();
        // All events share the down time t and advance 10 ms per step, with ten MOVEs covering dy
        // evenly. For example, dy -400 moves y from 200 to -200 in 40 px steps, then UP comes at t
        // + 120.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        settle();
    }
}
