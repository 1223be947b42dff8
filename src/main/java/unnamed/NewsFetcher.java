/*
 * Downloads the news feed and category lists from the API on a new thread and mirrors them into
 * the local database. The worker builds an OkHttp client with ten-second timeouts, reads the body
 * as a string and passes it to handleResponse with result 1, or with 2 after any exception; only
 * result 1 is parsed. Parsing needs Response equal to Success and a Data object. syncFeeds and
 * syncCategories then delete stored entries whose key is absent from the response and insert
 * unknown ones as enabled, all on the worker thread.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFetcher {
    private Context context;

    public NewsFetcher(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; results appear only as database writes, and nothing reports completion or
     * failure to the caller.
     */
    public void fetchNews() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                String url = AppSettings.apiUrl + "/data/news/feedsandcategories";
                String json = null;
                try {
                    Request request = new Request.Builder().url(url).addHeader("authorization", "Apikey " + "YOUR_API_KEY").build();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS);
                    builder.readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
                    OkHttpClient client = builder.build();
                    // execute blocks the worker until the response arrives; if the call or body
                    // read throws, json stays null and the catch passes result 2, which
                    // handleResponse ignores.
                    json = client.newCall(request).execute().body().string();
                    handleResponse(1, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleResponse(2, json);
                }
            }
        };
        new Thread(run).start();
    }

    private void handleResponse(int result, String json) {
        if (result != 1) {
            return;
        }

        try {
            if (json == null || json.length() == 0) {
                return;
            }

            JSONObject reader = new JSONObject(json);
            // getString throws when Response is absent; the outer catch then logs it and nothing
            // is synced.
            if (!reader.getString("Response").equals("Success")) {
                return;
            }

            JSONObject data = (JSONObject) reader.get("Data");
            if (data == null || data.length() == 0) {
                return;
            }

            // Feeds are synced before categories; if Feeds is missing, getJSONArray throws and
            // categories are skipped too.
            JSONArray feeds = data.getJSONArray("Feeds");
            syncFeeds(feeds);

            JSONArray categories = data.getJSONArray("Categories");
            syncCategories(categories);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void syncFeeds(JSONArray feeds) {
        if (feeds == null || feeds.length() == 0) {
            return;
        }

        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(context);

        // Stale entries go first: each stored feed whose key has no match in the response is
        // deleted.
        ArrayList<NewsFeed> stored = store.getNewsFeeds();
        NewsFeed feed;
        if (stored != null && stored.size() > 0) {
            for (int i = 0; i < stored.size(); i++) {
                feed = stored.get(i);
                JSONObject obj = findFeed(feeds, feed.key);
                if (obj == null) {
                    store.deleteNewsFeed(feed.key);
                }
            }
        }

        for (int i = 0; i < feeds.length(); i++) {
            // Each entry has its own try, so one malformed entry is logged and skipped without
            // stopping the rest.
            try {
                JSONObject obj = (JSONObject) feeds.get(i);
                String key = obj.getString("key");
                if (key != null) {
                    // A feed already stored keeps its stored name and enabled flag; only unknown
                    // keys are inserted, enabled by default.
                    if (store.getNewsFeed(key) == null) {
                        NewsFeed entry = new NewsFeed();
                        entry.key = obj.getString("key");
                        entry.value = obj.getString("name");
                        entry.enabled = true;
                        store.saveNewsFeed(entry);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void syncCategories(JSONArray categories) {
        if (categories == null || categories.length() == 0) {
            return;
        }

        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(context);

        ArrayList<NewsCategory> stored = store.getNewsCategories();
        NewsCategory category;
        if (stored != null && stored.size() > 0) {
            for (int i = 0; i < stored.size(); i++) {
                category = stored.get(i);
                JSONObject obj = findCategory(categories, category.key);
                if (obj == null) {
                    store.deleteNewsCategory(category.key);
                }
            }
        }

        for (int i = 0; i < categories.length(); i++) {
            try {
                JSONObject obj = (JSONObject) categories.get(i);
                // Categories are keyed by categoryName and stored with an empty value, whereas
                // feeds store their name as the value.
                String key = obj.getString("categoryName");

                if (key != null) {
                    if (store.getNewsCategory(key) == null) {
                        NewsCategory newCategory = new NewsCategory();
                        newCategory.key = obj.getString("categoryName");
                        newCategory.value = "";
                        newCategory.enabled = true;
                        store.saveNewsCategory(newCategory);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Linear search by key; it returns null when nothing matches or when reading an entry throws,
     * and a null result makes syncFeeds delete that stored feed.
     */
    private JSONObject findFeed(JSONArray feeds, String key) {
        try {
            JSONObject obj;
            for (int i = 0; i < feeds.length(); i++) {
                obj = (JSONObject) feeds.get(i);
                if (key.equals(obj.getString("key"))) {
                    return obj;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Same lookup as findFeed, matched on categoryName.
     */
    private JSONObject findCategory(JSONArray categories, String name) {
        try {
            JSONObject obj;
            for (int i = 0; i < categories.length(); i++) {
                obj = (JSONObject) categories.get(i);
                String theName = obj.getString("categoryName");
                if (name.equals(theName)) {
                    return obj;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
