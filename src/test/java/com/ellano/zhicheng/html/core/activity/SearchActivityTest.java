/*
 * Exercises SearchActivity. An empty word is ignored. A search from the icon or from the keyboard
 * clears the field and shows paged results in the fragment under fl_search_news. Searched words
 * are stored in preferences and listed on the next SearchActivity, where a tap searches again, a
 * swipe removes one entry and the delete button clears them all. assertFound compares the results
 * with BackendServer's articles.
 */
package com.ellano.zhicheng.html.core.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellano.zhicheng.html.BackendTest;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.adapter.SearchHistoryAdapter;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Search with its history, and the paged results of NewsFragment. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends BackendTest {

    @Test
    public void searchesKeepsHistoryAndPagesResults() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View results = activity.findViewById(R.id.fl_search_news);
        click(activity.findViewById(R.id.iv_search));
        // With no word, the results container stays GONE and nothing is added to the history.
        assertEquals("an empty word does nothing", View.GONE, results.getVisibility());
        assertTrue(history(activity).p().isEmpty());

        EditText word = activity.findViewById(R.id.et_search_word);
        word.setText("黄金");
        click(activity.findViewById(R.id.iv_search));
        assertEquals("", word.getText().toString());
        ArticleListAdapter rows = results(activity);
        waitUntil(() -> !rows.p().isEmpty());
        assertFound("黄金", rows);
        // The keyboard's search key; "，" is in more articles than a page holds.
        word.setText("，");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ArticleListAdapter more = results(activity);
        // The first page holds exactly 10 results, and scrolling to the last row must load more
        // than 10, so the word has to match more than 10 articles.
        waitUntil(() -> more.p().size() == 10);
        ((RecyclerView) activity.findViewById(R.id.rv_list)).scrollToPosition(more.getItemCount() - 1);
        waitUntil(() -> more.p().size() > 10);
        assertFound("，", more);
        activity.finish();

        // The history is kept for the next search screen: a tap searches, a swipe removes one.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchHistoryAdapter history = history(activity);
        // History keeps the order of the searches, first word first.
        assertEquals(Arrays.asList("黄金", "，"), history.p());
        RecyclerView entries = activity.findViewById(R.id.rv_history_list);
        click(entries.getChildAt(0));
        ArticleListAdapter again = results(activity);
        waitUntil(() -> !again.p().isEmpty());
        assertFound("黄金", again);

        View row = entries.getChildAt(0);
        // The swipe runs at the first row's vertical middle, from x 300 to 0 in 10 px steps with
        // event time 300 - x, which makes it a 300 ms leftward drag.
        float y = row.getTop() + row.getHeight() / 2f;
        for (int x = 300; x >= 0; x -= 10) {
            int action = x == 300 ? MotionEvent.ACTION_DOWN : x == 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            entries.dispatchTouchEvent(MotionEvent.obtain(0, 300 - x, action, x, y, 0));
        }
        waitUntil(() -> history.p().size() == 1);
        // The swipe removed the first entry, so both the adapter and the stored history keep only
        // the second word.
        assertEquals(Collections.singletonList("，"), PreferencesUtils.getSearchHistory(activity));
        click(activity.findViewById(R.id.btn_delete));
        assertTrue(history.p().isEmpty());
        assertTrue(PreferencesUtils.getSearchHistory(activity).isEmpty());
    }

    /** Whether the results are the stand-in's articles with the word in title or text, newest first. */
    private static void assertFound(String word, ArticleListAdapter results) {
        List<Integer> expected = new ArrayList<>(), found = new ArrayList<>();
        for (JsonElement e : BackendServer.data().getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if ((a.get("title").getAsString() + a.get("description").getAsString()).contains(word)) expected.add(a.get("id").getAsInt());
        }
        // The ids are sorted in descending order, so "newest" here means the highest id.
        expected.sort(Collections.reverseOrder());
        for (NewsInfo n : results.p()) found.add(n.getId());
        // Only a prefix is compared because the results may hold just the pages loaded so far. For
        // example, 12 found rows must equal the 12 highest matching ids.
        assertEquals(expected.subList(0, found.size()), found);
    }

    private static SearchHistoryAdapter history(SearchActivity activity) {
        return (SearchHistoryAdapter) ((RecyclerView) activity.findViewById(R.id.rv_history_list)).getAdapter();
    }

    private static ArticleListAdapter results(SearchActivity activity) {
        // Idles the main looper so pending fragment work is done, then takes the adapter of
        // whichever fragment sits in fl_search_news at that moment.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_search_news).getView();
        return (ArticleListAdapter) ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter();
    }
}
