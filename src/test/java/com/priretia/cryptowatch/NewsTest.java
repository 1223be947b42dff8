/*
 * Tests the news sync and its use on screen through the CryptoDatabaseHelper store. The first test
 * starts NewsActivity on an empty store and follows the fetched feeds and categories into the
 * list, the feed filter dialog and an article click. The second runs NewsFetcher on a pre-filled
 * store to check how a sync merges with what was already stored. Articles are identified by the
 * number at the end of their image URL, which ids() extracts.
 */
package com.priretia.cryptowatch;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AsyncImageLoader;
import unnamed.CryptoDatabaseHelper;
import unnamed.NewsCategory;
import unnamed.NewsFeed;
import unnamed.NewsFetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {
    @Test
    public void syncsListsFiltersBySourceAndOpensArticle() throws Exception {
        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(store.getNewsFeeds().isEmpty());
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listNews);

        // Waits for both the stored categories and the activity's item list, since either may
        // arrive later than the other.
        waitFor(() -> store.getNewsCategories().size() == 5 && activity.items != null);
        assertEquals(4, store.getNewsFeeds().size());
        for (NewsFeed feed : store.getNewsFeeds())
            assertTrue(feed.enabled);
        for (NewsCategory category : store.getNewsCategories())
            assertTrue(category.enabled);
        // A fresh sync enables every feed and category, so all eight articles appear, in this
        // order.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008"), ids(activity.items));

        // The first row counts as loaded only when its bitmap is set and its progress bar is gone;
        // the image view's drawable is then checked too.
        waitFor(() -> list.getChildCount() > 0 && activity.items.get(0).bitmap != null
                && list.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.imgNews)).getDrawable());

        shadowOf(activity).clickMenuItem(R.id.action_news_feeds);
        ListView feeds = ShadowDialog.getLatestDialog().findViewById(R.id.listNewsFeeds);
        waitFor(() -> feeds.getChildCount() == 4);
        // Hash Times starts enabled, so one click on its checkbox turns it off while the other
        // feeds stay checked.
        for (int i = 0; i < feeds.getChildCount(); i++) {
            CheckBox check = feeds.getChildAt(i).findViewById(R.id.chkItem);
            if (check.getText().toString().equals("Hash Times"))
                check.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // After OK the list filters down to six items, with 1003 and 1007 dropped, and the store
        // records the change under the key hashtimes.
        waitFor(() -> activity.items.size() == 6);
        assertEquals(Arrays.asList("1001", "1002", "1004", "1005", "1006", "1008"), ids(activity.items));
        assertFalse(store.getNewsFeed("hashtimes").enabled);
        assertTrue(store.getNewsFeed("chainwire").enabled);

        // Position 1 in the filtered list opens its article link as an ACTION_VIEW intent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/blockbrief/ethereum-upgrade-date", view.getDataString());
    }

    @Test
    public void syncDropsStaleAddsNewAndKeepsChoices() throws Exception {
        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The store is seeded with a disabled feed the sync returns, plus a feed and a category it
        // does not return, so each merge rule can be checked.
        store.saveNewsFeed(feed("hashtimes", false));
        store.saveNewsFeed(feed("oldwire", true));
        NewsCategory stale = new NewsCategory();
        stale.key = "Stale";
        stale.enabled = true;
        store.saveNewsCategory(stale);

        // fetchNews finishes in the background, so the wait watches the store until the stale
        // category is gone and the five fetched ones are present.
        new NewsFetcher(RuntimeEnvironment.getApplication()).fetchNews();
        waitFor(() -> store.getNewsCategory("Stale") == null && store.getNewsCategories().size() == 5);
        assertNull(store.getNewsFeed("oldwire"));
        assertEquals(4, store.getNewsFeeds().size());
        // A feed the sync keeps also keeps its stored disabled choice, while a new feed arrives
        // enabled, with its display name as its value.
        assertFalse(store.getNewsFeed("hashtimes").enabled);
        assertTrue(store.getNewsFeed("ledgerpost").enabled);
        assertEquals("Ledger Post", store.getNewsFeed("ledgerpost").value);
    }

    private static NewsFeed feed(String key, boolean enabled) {
        NewsFeed feed = new NewsFeed();
        feed.key = key;
        // The key doubles as the display value, which is enough for the stored rows these tests
        // seed.
        feed.value = key;
        feed.enabled = enabled;
        return feed;
    }

    private static List<String> ids(ArrayList<AsyncImageLoader> items) {
        List<String> ids = new ArrayList<>();
        for (AsyncImageLoader item : items)
            ids.add(item.imageUrl.replaceAll(".*/(\\d+)\\.png", "$1"));
        return ids;
    }
}
