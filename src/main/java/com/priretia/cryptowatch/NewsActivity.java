package com.priretia.cryptowatch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AsyncImageLoader;
import unnamed.CryptoDatabaseHelper;
import unnamed.NewsCategoriesDialog;
import unnamed.NewsCategory;
import unnamed.NewsFeed;
import unnamed.NewsFeedsDialog;
import unnamed.NewsFetcher;
import unnamed.NewsListAdapter;
import unnamed.UpdateCallback;

/**
 * The news: the articles of the enabled feeds and categories. Opening it syncs the feeds and
 * categories (NewsFetcher); its menu chooses them, and OK in either dialog reloads the list. A tap
 * opens the article.
 */
public class NewsActivity extends Activity implements UpdateCallback {
    /**
     * The articles shown; null until the first load ends, replaced (on the UI thread) by each
     * successful load.
     */
    public volatile ArrayList<AsyncImageLoader> items;

    private NewsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        adapter = new NewsListAdapter(this);
        ListView list = findViewById(R.id.listNews);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openArticle(position);
            }
        });

        // The sync is started before the first load. A load that runs before any feed is stored
        // gets the unfiltered address from buildUrl.
        new NewsFetcher(this).fetchNews();
        loadNews();
    }

    @Override
    public void onUpdate() {
        loadNews();
    }

    /**
     * Reads the filter from the store and requests the articles on a new thread, then shows them on
     * the UI thread. A failed request leaves the list as it was.
     */
    public void loadNews() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // buildUrl reads the store on this worker thread, not on the UI thread.
                final ArrayList<AsyncImageLoader> loaded = fetch(buildUrl());
                if (loaded == null) {
                    // On failure nothing touches the UI, so the list keeps the articles it already
                    // shows.
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field and the adapter are replaced together on the UI thread, so a
                        // tapped position maps to the list on screen.
                        items = loaded;
                        adapter.setItems(loaded, false);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * The news address filtered by the enabled feed and category keys, or unfiltered while no
     * feeds are stored yet (NewsFetcher's first sync still running).
     */
    private String buildUrl() {
        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(this);
        ArrayList<NewsFeed> feeds = store.getNewsFeeds();
        String url = AppSettings.apiUrl + "/data/v2/news/";
        if (feeds == null || feeds.isEmpty()) {
            return url;
        }
        StringBuilder feedKeys = new StringBuilder();
        for (NewsFeed feed : feeds) {
            if (feed.enabled) {
                // Adds a comma only between keys, for example "a,b,c".
                feedKeys.append(feedKeys.length() > 0 ? "," : "").append(feed.key);
            }
        }
        StringBuilder categoryKeys = new StringBuilder();
        ArrayList<NewsCategory> categories = store.getNewsCategories();
        // A null category list counts as no categories enabled.
        for (NewsCategory category : categories != null ? categories : new ArrayList<NewsCategory>()) {
            if (category.enabled) {
                categoryKeys.append(categoryKeys.length() > 0 ? "," : "").append(category.key);
            }
        }
        // When nothing is enabled, the parameter goes out empty, as in "feeds=&categories=".
        return url + "?feeds=" + feedKeys + "&categories=" + categoryKeys;
    }

    /**
     * The articles of CryptoCompare's news answer, or null when the request or parsing fails.
     */
    private ArrayList<AsyncImageLoader> fetch(String url) {
        try {
            String json = AppUtils.httpGet(url);
            JSONArray data = new JSONObject(json).getJSONArray("Data");
            ArrayList<AsyncImageLoader> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject article = data.getJSONObject(i);
                JSONObject source = article.optJSONObject("source_info");
                AsyncImageLoader item = new AsyncImageLoader();
                // optString returns "" for a missing key, never null, so sourceUrl can be checked
                // by its length in openArticle.
                item.imageUrl = article.optString("imageurl");
                item.title = article.optString("title");
                item.sourceUrl = article.optString("url");
                // The API gives seconds and publishedAt holds milliseconds.
                item.publishedAt = article.optLong("published_on") * 1000L;
                // Uses the nested source_info name when present, otherwise the top-level "source"
                // string.
                item.sourceName = source != null ? source.optString("name") : article.optString("source");
                list.add(item);
            }
            return list;
        } catch (Exception ex) {
            Log.d("kns", "news failed: " + ex);
            return null;
        }
    }

    private void openArticle(int position) {
        // One read of the volatile field, so the checks and the use below see the same list.
        ArrayList<AsyncImageLoader> shown = items;
        // A position past the list, or an article with no url, does nothing.
        if (shown == null || position >= shown.size() || shown.get(position).sourceUrl.length() == 0) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shown.get(position).sourceUrl)));
        } catch (ActivityNotFoundException ex) {
            Log.d("kns", "no browser: " + ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_news_feeds) {
            NewsFeedsDialog dialog = new NewsFeedsDialog(this);
            // OK in the dialog calls onUpdate, which reloads the list with the new choice.
            dialog.setListener(this);
            dialog.show();
            return true;
        }
        if (item.getItemId() == R.id.action_news_categories) {
            NewsCategoriesDialog dialog = new NewsCategoriesDialog(this);
            dialog.setListener(this);
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
