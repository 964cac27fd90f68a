/*
 * Checks that CollectionActivity fills its RecyclerView with twenty generated items and that a
 * pull-up at the end of the list appends twenty more. The test reads the adapter's backing list
 * through p() and keeps that reference, so the later size check sees items the activity adds to
 * the same list. No backend is involved.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.model.CollectionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The collections screen with its own mock list and load-more. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Dispatches one touch event at the view's horizontal centre and height y, using the same down
     * time and event time, then recycles it.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showsTwentyMockItemsAndPullUpAtTheEndLoadsTwentyMore() {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        List<CollectionInfo> items = ((CollectionActivity.CollectionAdapter) list.getAdapter()).p();
        assertEquals(20, items.size());
        assertEquals("只是测试数据0", items.get(0).getCollecitonTitle());

        // Scrolling to the last item and idling lays it out, so the refresh layout sees the list
        // at its end.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = activity.findViewById(R.id.swipe_refresh);
        // The drag starts 10 px above the bottom, moves up 40 px per step over ten moves, 400 px
        // in all, and lifts at that point, which the refresh layout treats as a pull-up.
        float bottom = refresh.getHeight() - 10;
        touch(refresh, MotionEvent.ACTION_DOWN, bottom);
        for (int i = 1; i <= 10; i++) touch(refresh, MotionEvent.ACTION_MOVE, bottom - 40 * i);
        touch(refresh, MotionEvent.ACTION_UP, bottom - 400);
        shadowOf(Looper.getMainLooper()).idle();
        // The kept list now holds 40 items; item 20, the first new one, carries index 20 in its
        // title and is bound in its view holder.
        assertEquals(40, items.size());
        assertEquals("只是测试数据20", items.get(20).getCollecitonTitle());
        assertEquals("只是测试数据20", ((TextView) list.findViewHolderForAdapterPosition(20).itemView
                .findViewById(R.id.collect_item_title_tv)).getText().toString());
    }
}
